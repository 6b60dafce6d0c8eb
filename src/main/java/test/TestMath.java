/*
 * Prints sqrt(2π) and shows how Math.round and Math.floor treat 2.0, 2.1, 2.5 and 2.6. Round
 * returns a long and floor a double.
 */
package test;

/**
 * Classe de test
 */

public class TestMath
{
	public static void main(String[] args)
	{
		System.out.println(Math.sqrt(2*Math.PI));
		System.out.println("Math.round/floor: "+Math.round(2.6) + " , " +Math.floor(2.6));
		System.out.println("Math.round: "+Math.round(2.0) + " , " +Math.round(2.1)+" , "+Math.round(2.5));
		System.out.println("Math.floor: "+Math.floor(2.0) + " , " +Math.floor(2.1)+" , "+Math.floor(2.5));
	}
}
