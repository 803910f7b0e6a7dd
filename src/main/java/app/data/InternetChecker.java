/*
 * Checks connectivity by resolving a fixed host name and writes the outcome to the first element
 * of a shared array. As a Runnable, it can run the blocking lookup on another thread.
 */
package app.data;

import java.net.InetAddress;

public final class InternetChecker implements Runnable
{
	public final boolean[] result;
	
	public InternetChecker(boolean[] Result)
	{
		result = Result;
	}

	@Override
	public final void run()
	{
		try
		{
			InetAddress address;
			address = InetAddress.getByName("google.com");//resolve google to check the internet connection status
			// Any resolved address gives true; a failed lookup throws, and the catch stores false.
			result[0] = (!(address.equals("")));
		}
		catch (Exception e)
		{
			result[0] = false;
		}
	}
}
