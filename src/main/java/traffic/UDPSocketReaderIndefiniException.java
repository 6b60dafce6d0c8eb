package traffic;

/**
 * Permet de gerer un exception lors de probleme
 * de lecture ou d'ecriture sur socket
 */
 public class UDPSocketReaderIndefiniException extends RuntimeException {

   /**
	 * UDPSocketReaderIndefiniException
	 * @param msg message
	 */
	 public UDPSocketReaderIndefiniException(String msg)  {
		// Unchecked, so it can be thrown without a throws clause.
		super(msg);
	 }
}
