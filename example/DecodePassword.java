/*
 * Prints whatever encyptPassword returns for the first command-line argument; running it with no
 * argument throws ArrayIndexOutOfBoundsException.
 */
import aldevan.co.th.kbtg.im.AldeVan;

public class DecodePassword {

	public static void main(String[] args) {
		System.out.println(new AldeVan().encyptPassword(args[0]));
	}
}
