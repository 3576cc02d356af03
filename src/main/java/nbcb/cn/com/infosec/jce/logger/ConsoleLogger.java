/*
 * Writes diagnostic output to standard output, each entry framed by a header line (title and
 * current time) and a dashed footer. Public static flags decide what prints: isDebug gates the
 * byte, string, array and map loggers, isSave gates the two file writers, and isPrintST decides
 * whether exception entries include the stack trace. logException and logStringForce print
 * whatever the flags say. All state is static, so one setting affects every caller in the JVM.
 */
package nbcb.cn.com.infosec.jce.logger;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 调试日志打印类
 */

public class ConsoleLogger
{
	/**
	 * Reused by every header instead of allocating a new Date; its time is reset just before each
	 * format.
	 */
	private static Date now = new Date();
	/**
	 * SimpleDateFormat keeps internal state while formatting; only printHead touches it, and that
	 * method is synchronized.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static boolean isPrintST = true; /// 异常打印时是否打印stacktrace
	public static boolean isDebug = false; /// 是否进行调试
    public static boolean isSave = false; /// 计算结果是否保存为binary文件
    /**
     * logString(msg, pid) compares against this. With the default 0, logString("x", 0) prints and
     * logString("x", 3) does not.
     */
    private static int projectID = 0; /// 小于0-显示全部，其它-只显示设定id的
    private static final String title = "ISFJ"; /// 标题

    /**
     * 打印一个分隔标题
     */
	private static synchronized void printHead()
	{
		// Setting the time and formatting happen under the class lock, so another thread cannot
		// move the shared Date between these two steps.
		now.setTime(System.currentTimeMillis());
        String time = format.format(now);
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("---------------").append(title).append("(").append(time).append(")---------------");
        System.out.println(sbuilder);
	}
	
    /**
     * 打印一个分隔尾
     */
    private static void printTail()
    {
    	StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("--------------------------------------------------").append("----");
        System.out.println(sbuilder);
    }
    
    /**
     * 打印异常，若指定打印stacktrace则打印
     */
	public static void logException(Throwable e, String info)
	{
        printHead();
        System.out.println(info);
        // The caller's info line comes first, then the exception's toString().
        System.out.println(new StringBuilder("An exception catched: ").append(e.toString()));
        if(isPrintST) {
        	System.out.println("Full stacktrace as below:");
        	// The trace goes to the same stream as the header, and the flush pushes it out before
        	// the footer line.
        	e.printStackTrace(System.out);
        	System.out.flush();
        }
        printTail();
	}
	
    /**
     * 打印异常，若指定打印stacktrace则打印
     */	
	public static void logException(Throwable e)
	{
        // Same framing as the two-argument form, without the caller's info line.
        printHead();
        System.out.println(new StringBuilder("An Exception catched:").append(e.toString()));
        if(isPrintST) {
        	System.out.println("Full stacktrace as below:");
        	e.printStackTrace(System.out);
        	System.out.flush();
        }
        printTail();
	}
	
    /**
     * 打印单个binary信息
     */
    public static void logBinary(String title, byte[] bs) 
    {
        // The check comes before printHead, so with debugging off not even a header is written.
        if(!isDebug) return;
    	printHead();
    	if(bs != null) {
            // A null title prints as "null" because String.valueOf takes the Object overload here.
            System.out.println(new StringBuilder(String.valueOf(title)).append("(").append(bs.length).append("):"));
            for(int i = 0, length = bs.length; i < length; i++)
            {
                // Masking turns the signed byte into 0..255, so (byte)-1 becomes 255 and prints as
                // "ff" instead of a negative number.
                int x = (bs[i] & 0xFF);
                // Values below 16 get a leading zero so every byte is two digits, e.g. 10 prints
                // as "0a".
                if(x < 16) {
                    System.out.print(new StringBuilder("0").append(Integer.toString(x, 16)).append(" "));
                }
                else {
                    System.out.print(new StringBuilder(Integer.toString(x, 16)).append(" "));
                }
                // Breaks the row after every 32 bytes. For 40 bytes that gives a row of 32 and a
                // row of 8; for exactly 32 the closing newline below adds an empty line.
                if((i+1)%32 == 0) System.out.print("\n");
            }
            System.out.print("\n");    		
    	}
    	else {
            // A null array is reported as length 0 with no byte rows.
            System.out.println(new StringBuilder(String.valueOf(title)).append("(0):"));    		
    	}
        printTail();
    }
    
    /**
     * 保存binary到文件
     */
    public static void saveBinary(String file, byte[] bs)
    {
    	// Controlled by isSave, not isDebug, so saving works with debug output off.
    	if(!isSave) return;
    	printHead();
    	System.out.println(new StringBuilder("Binary stream saved to file:").append(file));
    	FileOutputStream out = null;
    	try {
    		// An existing file at this path is overwritten, not appended to.
    		out = new FileOutputStream(file);
    		out.write(bs);
    		out.flush();
    	}
    	catch(Exception e) {
    		// Failures such as a bad path or a null array are logged, not thrown, so a full
    		// exception entry appears nested inside this entry's header and footer.
    		logException(e);
    	}
    	finally {
    		try {
    			// Errors from close are swallowed, so the footer is always printed.
    			if(out != null) out.close();
    		}
    		catch(Exception e) {
    			
    		}
    	}
        printTail();
    }

    /**
     * Writes one file laid out as flag byte, then the length bytes, then content. For flag 1, a
     * 2-byte length and 16 content bytes the file holds 19 bytes.
     */
    public static void saveReaded(String file, byte[] content, byte[] length, byte flag)
    {
        if(!isSave) return;
        printHead();
        System.out.println(new StringBuilder("Binary readed stream saved to file:").append(file));
       FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null length throws here, after the file has already been created empty; the
            // exception is caught and logged below.
            byte[] tmp = new byte[1+length.length];
            tmp[0] = flag;
            System.arraycopy(length, 0, tmp, 1, length.length);
            out.write(tmp);
            out.write(content);
            out.flush();
        }
        catch(Exception e) {
            logException(e);
        }
        finally {
            try {
                if(out != null) out.close();
            }
            catch(Exception e) {

            }
        }
        printTail();
    }

    /**
     * 无论是否调试都输出字符串log
     */
    public static void logStringForce(String msg)
    {
        // Ignores isDebug, unlike the logString methods.
        printHead();
        System.out.println(msg);
        printTail();
    }
    
	/**
	 * 输出字节流String
	 */
	public static void logString(byte[] msg)
	{
        if(!isDebug) return;
        printHead();
		// Decodes with the platform default charset; a null array throws.
		System.out.println(new String(msg));
        printTail();
	}
	
	/**
	 * 输出String
	 */
	public static void logString(String msg)
	{
        if(!isDebug) return;
        printHead();
		System.out.println(msg);
        printTail();
	}
    
    /**
     * 输出String
     */
    public static void logString(String msg, int pid)
    {
        if(!isDebug) return;
        // A negative projectID lets every pid through; otherwise only an exact match prints.
        if(pid == projectID || projectID < 0) {
            printHead();
            System.out.println(msg);
            printTail();
        }
    }

    /**
     *  输出Object[]
     */
    public static void logArray(Object[] objs)
    {
        if(!isDebug) return;
        printHead();
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        for(int i = 0, length = objs.length; i < length; i++)
        {
            // Each element is space-prefixed and quoted, so {"a", 1} prints as [ "a" "1"]. A null
            // array or null element throws.
            buf.append(" \"").append(objs[i].toString()).append("\"");
        }
        buf.append("]");
        System.out.println(buf.toString());
        printTail();
    }

    /**
     * 输出Map
     */
    public static void logMap(Map m)
    {
        if(!isDebug) return;
        printHead();
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        for(Iterator keys = m.keySet().iterator(); keys.hasNext();)
        {
            Object key = keys.next();
            // Each entry prints as a quoted key=value pair in the map's own iteration order, e.g.
            // [ "k=v"]. A null key or value throws.
            buf.append(" \"").append(key.toString()).append("=").append(m.get(key).toString()).append("\"");
        }
        buf.append("]");
        System.out.println(buf.toString());
        printTail();
    }
}
