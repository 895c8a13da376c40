/*
 * Adds salt, password and iteration count accessors to a SecretKey.
 */
package javax.crypto.interfaces;

import javax.crypto.SecretKey;

public interface PBEKey extends SecretKey {

	public byte[] getSalt();

	public char[] getPassword();

	public int getIterationCount();

}
