package javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

/**
 * No state is kept: the constructor drops its arguments, getters return null or zero, and init,
 * update, reset and the void doFinal do nothing.
 */
public class Mac implements Cloneable {

	protected Mac(MacSpi macSpi, Provider provider, String algorithm) {
	}

	public final byte[] doFinal() throws IllegalStateException {
		return null;
	}

	public final byte[] doFinal(byte[] input) throws IllegalStateException {
		return null;
	}

	public final int getMacLength() {
		return 0;
	}

	/**
	 * Returns null and never throws, despite the declared exception.
	 */
	public final Object clone() throws CloneNotSupportedException {
		return null;
	}

	public final String getAlgorithm() {
		return null;
	}

	public final Provider getProvider() {
		return null;
	}

	public final void doFinal(byte[] buf, int offset) throws IllegalStateException, ShortBufferException {
	}

	public final void init(Key key) throws InvalidKeyException {
	}

	public final void init(Key key, AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException, InvalidKeyException {
	}

	public final void reset() {
	}

	public final void update(byte[] input) throws IllegalStateException {
	}

	public final void update(byte[] input, int offset, int len) throws IllegalStateException {
	}

	public final void update(byte input) throws IllegalStateException {
	}

	/**
	 * All three getInstance overloads return null rather than throwing, so using the result raises
	 * NullPointerException.
	 */
	public final static Mac getInstance(String algorithm) throws NoSuchAlgorithmException {
		return null;
	}

	public final static Mac getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		return null;
	}

	public final static Mac getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		return null;
	}

}
