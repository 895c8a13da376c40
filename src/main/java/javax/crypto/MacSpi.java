/*
 * Declares the engine operations that Mac forwards to: keyed init, single-byte and ranged update,
 * final MAC, reset and MAC length. clone defers to Object.clone, so only subclasses that implement
 * Cloneable can be copied.
 */
package javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public abstract class MacSpi {

	/**
	 * Returns the object's copy, throwing CloneNotSupportedException if it is not Cloneable.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	protected abstract byte[] engineDoFinal();

	protected abstract int engineGetMacLength();

	protected abstract void engineInit(Key key, AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException, InvalidKeyException;

	protected abstract void engineReset();

	protected abstract void engineUpdate(byte[] input, int offset, int len);

	protected abstract void engineUpdate(byte input);

}
