/*
 * A checked exception that carries only a message.
 */
package nbcb.cn.com.infosec.jce.provider;

public class PKIXNameConstraintValidatorException
		extends Exception
{
	public PKIXNameConstraintValidatorException(
			String msg)
	{
		super(msg);
	}
}
