/**
 * Prints 100 timestamps roughly 40 ms apart; an interrupt is printed and the loop continues.
 */
public class test
{
    public static void main (String[] args)
    {
        // print the current time 100 times
        for (int i=0; i<100; i++)
        {

            // print out a message, and the exact time
            // of the attempt
            System.out.println("Time: "+
                    System.currentTimeMillis());

            // sleep for 40 milliseconds
            try { Thread.sleep(40); }
            catch (InterruptedException x) { System.out.println(x); }
        }
    }
}
