package traffic;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Une DatagramSocket et sa classe de service (champ "traffic class" des paquets IP emis).
 */
public class ClasseService {
	protected DatagramSocket ds;

	/**
	 * @param ds la socket
	 * @param cos la classe de service de 0 a 255
	 * @throws SocketException si la classe de service ne peut etre fixee
	 */
	public ClasseService(DatagramSocket ds,int cos) throws SocketException {
		this.ds = ds;
		setOption(0, new Integer(cos));
	}

	/**
	 * Sur une nouvelle socket d'un port libre
	 */
	public ClasseService() throws SocketException {
		ds = new DatagramSocket();
	}

	public DatagramSocket getDS(){
		return ds;
	}

	/**
	 * @param option l'option, 0 : la classe de service (seule option)
	 * @param valeur sa valeur (Integer)
	 */
	public void setOption(int option,Object valeur) throws SocketException {
		if(option != 0) throw new SocketException("Unknown option: " + option);
		ds.setTrafficClass(((Integer)valeur).intValue());
	}
}
