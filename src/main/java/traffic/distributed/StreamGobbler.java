/*
 * Reads the stream line by line until it ends, writes each line to the optional redirect stream,
 * and hands it with its type label to the displayer. Every constructor chains into the redirect
 * one, which installs the console displayer, so the displayer-taking constructor must replace it
 * afterwards.
 */
package traffic.distributed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Hands each line of a stream to its displayer (stdout, prefixed with type, by default) and to the optional redirect
 * stream.
 */
class StreamGobbler extends Thread{

    InputStream is;
    String type;
    OutputStream os;
    OutputDisplayerI od;
    
    StreamGobbler(InputStream is, String type){
    
	this(is, type, (OutputStream) null);
	
    }

    StreamGobbler(InputStream is, String type, OutputDisplayerI od){

	// A null redirect means no copy is written; the console displayer set by the chained call is
	// then overwritten.
	this(is, type, (OutputStream) null);
	this.od = od;

    }

    StreamGobbler(InputStream is, String type, OutputStream redirect){
    
	this.is = is;
	this.type = type;
	os = redirect;
	od = new ConsoleOutputDisplayer();

    }

    public void run(){ 

	try{

	    PrintWriter pw = null;

	    if(os!=null)
		pw = new PrintWriter(os);

	    InputStreamReader isr = new InputStreamReader(is);

	    BufferedReader br = new BufferedReader(isr);

	    String line = null;

	    while((line = br.readLine())!=null){

		if(pw!=null)
		    pw.println(line);

		od.display(line, type);

	    }

	    // The PrintWriter has no auto-flush, so without this the last buffered lines might never
	    // reach the redirect stream.
	    if (pw != null)
		pw.flush();

	}catch(IOException ioe){
	    ioe.printStackTrace();
	}
    
	    
    }

}
