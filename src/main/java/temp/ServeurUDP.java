/*
 * Runs a server loop that never ends. Each pass blocks on one datagram and replies with the
 * receive buffer. It then walks the shared line reader, sleeping per line and sending a
 * zero-filled packet of the given size to that datagram's address and port.
 */
package temp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Thread that waits for one datagram, echoes it back, then replays the file as a timed stream of
 * packets to that same sender. Built without a file, it only echoes.
 */
public class ServeurUDP extends Thread {
    /**
     * Null when built with the no-argument constructor, which makes run skip the replay.
     */
    protected FileReader fr;
    protected DatagramSocket Socket_UDP = null;
    
    public ServeurUDP() throws IOException {
        Socket_UDP = new DatagramSocket(7545);
    }
    public ServeurUDP(int Un_Port,String frName) throws IOException {
        Socket_UDP = new DatagramSocket(Un_Port);
       	fr = new FileReader(frName);
    }
    public void run() {
	int    Port=0;
	DatagramPacket Message = null;
	String La_Date=null;
	byte[] Tampon = new byte[256];
	// Created once for the whole thread, so the file is read through on the first pass and never
	// rewound.
	BufferedReader br = (fr == null) ? null : new BufferedReader(fr);
    	while (true) {
		try {
			Message = new DatagramPacket(Tampon,Tampon.length);
			Socket_UDP.receive(Message);
			System.out.println("Serveur, va emettre : "+new String(Tampon) + " \n \t => taille : " +Tampon.length);
			InetAddress Adresse_IP = Message.getAddress();
			Port = Message.getPort(); 
			// The reply carries the whole 256-byte buffer, not just the received length.
			Message = new DatagramPacket(Tampon,Tampon.length,Adresse_IP,Port);	
			Socket_UDP.send(Message);
			this.setPriority(MAX_PRIORITY);

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {System.out.println(e);}
			
			long ltime = 0;

			long timePrec = 0;
			System.out.println("Debut d'emission: "+new Date().toString());

			String c;
			// Chaque ligne : délai en millisecondes, délai en nanosecondes, taille du paquet à émettre
			while (br != null && (c = br.readLine())!= null)
					{
				StringTokenizer st = new StringTokenizer(c);
					int itime;
				try {
					// For a line "10 500000 1024", sleeps 10 ms plus 500000 ns, then sends 1024
					// bytes. Nanoseconds outside 0 to 999999 make sleep throw
					// IllegalArgumentException.
					Thread.sleep(ltime=Long.valueOf(st.nextToken()).longValue(), 
								itime = Integer.valueOf(st.nextToken()).intValue());
				} catch (InterruptedException e) {System.out.println(e);}
				
				try {
					// A line without a third token is reported here and skipped.
					byte[] tampon2 = new byte[Integer.valueOf(st.nextToken()).intValue()];
					DatagramPacket message2 = new DatagramPacket(tampon2,tampon2.length,Adresse_IP,Port);
					Socket_UDP.send(message2);
				} catch (NoSuchElementException e)
						{System.out.println(e);}
				
				
				}
			System.out.println("Fin d'emission: "+new Date().toString());

		if (br != null) br.close();
		} catch(IOException e) {
		e.printStackTrace();
		}
	}  
    }
}
