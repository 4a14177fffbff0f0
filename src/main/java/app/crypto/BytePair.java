package app.crypto;

/**
 * A simple data class that holds a pair of byte arrays.
 */
public final class BytePair {
	public final byte[] first;
	public final byte[] second;

	/**
	 * The arrays are stored by reference, so later changes to them show through.
	 */
	public BytePair(byte[] first, byte[] second) {
		this.first = first;
		this.second = second;
	}
}
