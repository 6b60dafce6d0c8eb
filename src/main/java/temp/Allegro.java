/*
 * Extends PrintWriter so each typed println prints its value with print and then ends the line
 * through the class's own no-argument println, which calls the superclass's. Each writer keeps a
 * final link to an Allegro and a Vector of WriterListener objects that callers add and remove.
 */
package temp;

import graphics2.listener.WriterListener;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * Static fields give the user's home directory from the user.home property and a config path
 * relative to the working directory; rmiPort starts at 1099.
 */
public class Allegro  {
	public static String HOME_DIR = System.getProperty("user.home");
	public static String DEFAULT_CONFIG = "./default.conf";


	/*
	 * =================
	 *  Instance fields
	 * =================
	 */

    /** Log of chat exchange *the receiver) */
    PrintWriterWithEvent outLog;

    /** Server port */
    int rmiPort = 1099;

 

    /** Enables writing autoflush */
    public static class PrintWriterWithEvent extends PrintWriter
    {
      private boolean autoFlush;

      final Allegro allegro;      
      
      /**
       * Raw Vector; removeElement drops only the first equal entry, so a listener added twice must
       * be removed twice.
       */
      Vector listeners;
      public PrintWriterWithEvent( Allegro allegro, Writer out ){
        this( allegro, out , false );
      }

      /**
       * autoFlush goes to PrintWriter, which then flushes on each println, and is also kept in
       * this class's own field.
       */
      public PrintWriterWithEvent( Allegro allegro, Writer out, boolean autoFlush )
      {
        super( out, autoFlush );
        this.allegro = allegro;
        this.autoFlush = autoFlush;
        listeners=new Vector();
      }    
    
      public PrintWriterWithEvent( Allegro allegro, OutputStream out ) {
        this( allegro, out , false );
      }

      public PrintWriterWithEvent( Allegro allegro, OutputStream out, boolean autoFlush ) {
        super( out, autoFlush );
        this.allegro = allegro;
        this.autoFlush = autoFlush;
        listeners=new Vector();
      }        

      public void flush(){
        super.flush();

      }

      public void println(){
        super.println();

      }

      /**
       * Printing and then calling println() sends every overload's line end through one
       * overridable method instead of PrintWriter's own println(x).
       */
      public void println( boolean x ) {
        super.print( x );
        println();
      }

      public void println( char x ) {
        super.print( x );
        println();
      }

      public void println( int x ) {
        super.print( x );
        println();
      }

      public void println( long x ) {
        super.print( x );
        println();
      }

      public void println( float x ) {
        super.print( x );
        println();
      }

      public void println( double x ) {
        super.print( x );
        println();
      }

      public void println( char x[] ) {
        super.print( x );
        println();
      }

      public void println( String x ) {
        super.print( x );
        println();
      }

      public void println( Object x ) {
        super.print( x );
        println();
      }

      public void addWriterListener(WriterListener sl) {
        listeners.addElement(sl);
      }

      public void removeWriterListener(WriterListener tl) {
        listeners.removeElement(tl);
      }


      }// class PrintWriterWithEvent



	public static void main(String[] args) {
		throw new Error("Unresolved compilation problems: \n\tThe constructor GestionTest(int) is undefined\n\tThe method load(String) is undefined for the type GestionTest\n");
	}



}// class Allegro
