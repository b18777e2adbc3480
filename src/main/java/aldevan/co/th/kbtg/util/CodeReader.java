/*
 * Loads the lines of the bundled CODE.txt resource into a list on first lookup, then hands them
 * out by 0-based index.
 */
package aldevan.co.th.kbtg.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CodeReader {

	private InputStream inputStream = null;
	private List<String> codeList = null;
	
	
	public void readCode() throws IOException{
		BufferedReader br = null;
        try {       	
        	// The list is created before reading, so after a failed read getCode finds it non-null
        	// and does not try again.
        	codeList = new ArrayList<String>();
        	inputStream = this.getClass().getResourceAsStream("/aldevan/co/th/kbtg/resource/CODE.txt");
            br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line = null;
            while((line = br.readLine()) != null){
                codeList.add(line);
            }
        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        } finally {
        	inputStream.close();
        }
	}
	
	/**
	 * An index outside the loaded lines throws IndexOutOfBoundsException instead of returning
	 * null.
	 */
	public String getCode(int line) {
		
		if (codeList == null) {	
			try {
				readCode();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		
		if (codeList != null) {
			String val = codeList.get(line);
			if (val != null) {			
				return val;				
			}
		}
		
		return null;
	}
}
