/*
 * SM3Digest pads the message, runs compress over each 64-byte block in order with an eight-word
 * state that starts at IV, and writes that state out big-endian.
 */
package nbcb.cn.com.infosec.jce.oscca;

/**
 * The SM3 hash (GB/T 32905): 512-bit blocks, 256-bit digest.
 */
public class SM3
{
	private static final int[] IV = { 0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d,
			0xb0fb0e4e };

	public static byte[] SM3Digest(byte[] msg)
	{
		// Padding: 0x80, zeros up to 56 mod 64, then the bit length as a 64-bit big-endian number.
		int blocks = (msg.length + 9 + 63) / 64;
		// For example, 3 bytes need 3 + 9 = 12 bytes, which is one block, while 56 bytes need 65,
		// which is two; the new array starts zero-filled, and that supplies the padding zeros.
		byte[] buf = new byte[blocks * 64];
		System.arraycopy(msg, 0, buf, 0, msg.length);
		buf[msg.length] = (byte) 0x80;
		// The long cast keeps the bit count exact beyond 2^31 bits.
		long bits = (long) msg.length * 8;
		for (int i = 0; i < 8; i++)
			buf[buf.length - 1 - i] = (byte) (bits >>> (8 * i));

		// The IV is cloned so that compress never changes the shared IV.
		int[] v = IV.clone();
		for (int n = 0; n < blocks; n++)
			compress(v, buf, n * 64);

		byte[] out = new byte[32];
		for (int i = 0; i < 8; i++)
		{
			out[4 * i] = (byte) (v[i] >>> 24);
			out[4 * i + 1] = (byte) (v[i] >>> 16);
			out[4 * i + 2] = (byte) (v[i] >>> 8);
			out[4 * i + 3] = (byte) v[i];
		}
		return out;
	}

	private static void compress(int[] v, byte[] buf, int off)
	{
		int[] w = new int[68];
		for (int j = 0; j < 16; j++)
		{
			int p = off + 4 * j;
			w[j] = (buf[p] & 0xff) << 24 | (buf[p + 1] & 0xff) << 16 | (buf[p + 2] & 0xff) << 8 | (buf[p + 3] & 0xff);
		}
		for (int j = 16; j < 68; j++)
			w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15)) ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];

		int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
		for (int j = 0; j < 64; j++)
		{
			int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
			int a12 = Integer.rotateLeft(a, 12);
			// Java rotates by the distance mod 32, so rounds 32 to 63 rotate t by j - 32.
			int ss1 = Integer.rotateLeft(a12 + e + Integer.rotateLeft(t, j), 7);
			int ss2 = ss1 ^ a12;
			int ff = j < 16 ? a ^ b ^ c : (a & b) | (a & c) | (b & c);
			int gg = j < 16 ? e ^ f ^ g : (e & f) | (~e & g);
			// At j = 63 the term w[j] ^ w[j + 4] reaches w[67], which is why 68 expanded words are
			// built.
			int tt1 = ff + d + ss2 + (w[j] ^ w[j + 4]);
			int tt2 = gg + h + ss1 + w[j];
			// Each register takes its neighbour's old value, so these assignments must stay in
			// this order.
			d = c;
			c = Integer.rotateLeft(b, 9);
			b = a;
			a = tt1;
			h = g;
			g = Integer.rotateLeft(f, 19);
			f = e;
			e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
		}
		// The round result is XORed into the incoming state rather than replacing it.
		v[0] ^= a;
		v[1] ^= b;
		v[2] ^= c;
		v[3] ^= d;
		v[4] ^= e;
		v[5] ^= f;
		v[6] ^= g;
		v[7] ^= h;
	}

	private static int p1(int x)
	{
		return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
	}
}
