/*
 * Turns a digit string into text using two config values and a row table read through CodeReader.
 * The input is cut into three-digit numbers. Each of the first 20 is shifted by table values for
 * the PWD_ENCODE and FIX_CODE characters and by the raw char codes of FIX_CODE. Each result is
 * mapped back through the table to one character. encyptPassword runs these steps in order and
 * keeps the lists between them in instance fields, so calls on one instance share that state.
 */
package aldevan.co.th.kbtg.im;

import aldevan.co.th.kbtg.util.CodeReader;
import aldevan.co.th.kbtg.util.ResourceReader;

import java.util.ArrayList;
import java.util.List;

public class AldeVan {

	/**
	 * Number of positions calculate reads; the split password and all four code lists must each
	 * hold at least this many entries.
	 */
	private static final int MAX_LENGTH = 20;
	private String fixCode = null;
	private String pwdEnCode = null;
	private String encodedPassword = null;
	private List<Integer> spList = null;
	private List<Integer> ebcList = null;
	private List<Integer> pscList = null;
	private List<Integer> fixEBCList = null;
	private List<Integer> fixPSCList = null;
	private List<Integer> calList = null;
	private ResourceReader resReader = null;
	private CodeReader codeReader = null;
	

	public String encyptPassword(String enPassword) {
		String result = null;
		// Only fixCode is cleared per call; the list fields keep values from an earlier call when
		// a config value is empty on this one.
		fixCode = null;

		try {

			// Null or empty input returns null before any config or table is read.
			if (enPassword == null || "".equals(enPassword)) {
				return null;
			}
			
			//***********************************************************************
			// STEP1: Reading config property
			//***********************************************************************
			resReader = new ResourceReader();
			// A new CodeReader per call means CODE.txt is loaded again on the first lookup of each
			// call.
			codeReader = new CodeReader();
			fixCode = resReader.getConfigProperties("FIX_CODE");
			pwdEnCode = resReader.getConfigProperties("PWD_ENCODE");
			encodedPassword = enPassword;

			
			//***********************************************************************
			// STEP2: Splitting string of password
			//***********************************************************************
			spList = splitString(encodedPassword, 3);
			

			//***********************************************************************
			// STEP3: Converting string to EBC code
			//***********************************************************************
			if (pwdEnCode != null && !"".equals(pwdEnCode)) { 
				// The same characters give two lists taken from different columns of their table
				// rows.
				ebcList = getEBCList(pwdEnCode);
				pscList = getPSCList(pwdEnCode);
			}
			
			//***********************************************************************
			// STEP4: Converting string of fix code
			//***********************************************************************
			if (fixCode != null && !"".equals(fixCode)) {
				// Unlike pwdEnCode, the fix code's first list holds raw char codes, not table
				// values; e.g. "A" gives 65.
				fixEBCList = getFixList(fixCode);
				fixPSCList = getPSCList(fixCode);
			}

			//***********************************************************************
			// STEP5: Calculating
			//***********************************************************************
			if (spList != null && ebcList != null && pscList != null
					&& fixEBCList != null && fixPSCList != null) {
				// Each list must be non-null here; a null entry or a list shorter than MAX_LENGTH
				// makes calculate return null, so result stays null.
				calList = calculate(spList, ebcList, pscList, fixEBCList,
						fixPSCList);
				
				//***********************************************************************
				// STEP6: Converting calculated codes to characters
				//***********************************************************************
				if (calList != null) {
					StringBuffer bf = new StringBuffer();
					for (Integer i : calList) {
						// A calculated value of 0 adds nothing, since convertEBCToChar returns an
						// empty string for it.
						bf.append(convertEBCToChar(i));
					}
					result = bf.toString();
				}
			}

		} catch (Exception e) {
			// Errors such as a non-digit in the password, a NumberFormatException from
			// splitString, end here and leave result null.
			e.printStackTrace();
		}

		return  result;
	}

	private List<Integer> getEBCList(String enCodePwd) {
		if (enCodePwd != null && !"".equals(enCodePwd)) {
			List<Integer> ebcList = new ArrayList<Integer>();
			for (char ch : enCodePwd.toCharArray()) {
				ebcList.add(convertCharToEBC_PSC(ch, false));
			}

			return ebcList;
		} else 
			return null;
	}
	
	private List<Integer> getPSCList(String enCodePwd) {
		if (enCodePwd != null && !"".equals(enCodePwd)) {
			List<Integer> pscList = new ArrayList<Integer>();
			for (char ch : enCodePwd.toCharArray()) {
				pscList.add(convertCharToEBC_PSC(ch, true));
			}

			return pscList;
		} else
			return null;
	}
	
	private List<Integer> getFixList(String fixCode) {
		if (fixCode != null && !"".equals(fixCode)) {
			List<Integer> fixList = new ArrayList<Integer>();
			for (char ch : fixCode.toCharArray()) {
				int asc = ch;
				fixList.add(asc);
			}
			return fixList;
		} else
			return null;
	}

	
	/**
	 * Maps one character to a table row, then reads one three-digit field from that row: isPsc
	 * picks the second field, otherwise the first.
	 */
	private Integer convertCharToEBC_PSC(char ch, boolean isPsc){
		int line = -1;
		boolean isSpecial = false;
		
		try {
			if ("".equals(ch)) {
				return 0;
			}

			
			int asc = ch;

			//***********************************************************************
			// STEP1: Convert ASCII value to line of the code table
			//***********************************************************************
			if ( (asc > 32 && asc < 48)  || (asc > 57 && asc < 65) || (asc > 90 && asc < 127) ){
				// Each branch maps a run of char codes onto consecutive rows: 33 to row 37, 35-38
				// to 38-41, 40-47 to 42-49, 58-64 to 50-56, 91-95 to 57-61 and 97-126 to 62-91.
				// Codes 34, 39 and 96 pass the outer test but match no branch, so line stays -1.
				if (asc > 32 && asc < 34) {
					line = asc + 4;
				} else if (asc > 34 && asc < 39) {
					line = asc + 3;
				} else if (asc > 39 && asc < 48) {
					line = asc + 2;
				} else if (asc > 57 && asc < 65) {
					line = asc - 8;
				} else if (asc > 90 && asc < 96) {
					line = asc - 34;
				} else if (asc > 96 && asc < 127) {
					line = asc - 35;
				}
				isSpecial = false;
			} else {
				// Letters 65-90 go to rows 1-26 (65 gives 1), and digits 48-57 to rows 27-36 (48
				// gives 27).
				if (asc > 64) {
					line = asc - 64 ;
				} else {
					line = asc - 21;
				}
				isSpecial = true;
			}
			
			
			//***********************************************************************
			// STEP2: Convert ASC to EBC
			//***********************************************************************
			if (codeReader == null) {
				return null;
			}
			
			// Rows are 1-based and the reader's list is 0-based; a line of -1 asks for index -2,
			// whose exception is caught below and gives null.
			String code = codeReader.getCode(line-1);
			if (isSpecial) {
				if (code == null || "".equals(code)) {
					return null;
				}
				
				if (isPsc) {
					// Letter and digit rows hold the first field at 0-based columns 5-7 and the
					// second at 8-10; other rows hold them one column later, at 6-8 and 9-11.
					return Integer.parseInt(code.substring(8, 11));
				} else {
					return Integer.parseInt(code.substring(5, 8));
				}
			} else {
				if (code == null || "".equals(code)) {
					return null;
				}
				
				if (isPsc) {
					return Integer.parseInt(code.substring(9, 12));
				} else {
					return Integer.parseInt(code.substring(6, 9));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Characters left over at the end, fewer than strLength, are dropped, e.g. "12345" with 3
	 * gives [123]; a null strLength means one digit per entry.
	 */
	private List<Integer> splitString(String str, Integer strLength) {
		List<Integer> strList = null;
		StringBuffer tmp = new StringBuffer();

		if (strLength == null) {
			strLength = 1;
		}

		if (str != null) {
			strList = new ArrayList<Integer>();
			for (char ch : str.toCharArray()) {
				tmp.append(ch);
				if (tmp.length() >= strLength) {
					strList.add(Integer.parseInt(tmp.toString()));
					tmp = new StringBuffer();
				}
			}
		} else
			return strList;

		return strList;
	}

	/**
	 * Works position by position over the first MAX_LENGTH entries; a shorter list or a null entry
	 * throws, which is caught and gives null.
	 */
	private List<Integer> calculate(List<Integer> spList,
			List<Integer> ebcList, List<Integer> pscList,
			List<Integer> fixEBCList, List<Integer> fixPSCList) {
		try {
			List<Integer> calList = new ArrayList<Integer>();

			for (int i = 0; i < MAX_LENGTH; i++) {

				int sp = spList.get(i);
				int ebc = ebcList.get(i);
				int fixEbc = fixEBCList.get(i);

				int psc = pscList.get(i);
				int fixPsc = fixPSCList.get(i);

				// Example: sp 250, ebc 100, fixEbc 65, psc 120, fixPsc 500 gives 595, which is
				// kept; a total of 1100 becomes 200.
				int total = sp - ebc + fixEbc - psc + fixPsc;

				if (total > 600) {
					calList.add(total - 900);
				} else {
					calList.add(total);
				}
			}
			return calList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reverses the character-to-code step: the code picks a table row and the character at index 2
	 * of that row is returned.
	 */
	private String convertEBCToChar(Integer intChr) {

		int line = -1;

		if (intChr == null || intChr == 0)
			return "";

		/* Convert to line number for A-Z and 0-9 */
		if ((intChr > 192 && intChr < 202) || (intChr > 208 && intChr < 218)
				|| (intChr > 225 && intChr < 234) || (intChr > 239 && intChr < 250)) {
			// Four runs fill rows 1-36 in order, the rows letters and digits use in
			// convertCharToEBC_PSC: 193 gives row 1, 209 row 10, 226 row 19, 240 row 27.
			if (intChr < 209) {
				line = intChr - 192;
			} else if (intChr < 226) {
				line = intChr - 199;
			} else if (intChr < 240) {
				line = intChr - 207;
			} else {
				line = intChr - 213;
			}

		} else {

			if (intChr == 74) {
				line = intChr - 17;
			}

			// Single codes map to scattered rows of the other characters, e.g. 75 gives row 48 and
			// 161 gives row 91.
			switch (intChr) {
			case 74:
				line = intChr - 17;
				break;
			case 75:
				line = intChr - 27;
				break;
			case 76:
				line = intChr - 24;
				break;
			case 77:
				line = intChr - 35;
				break;
			case 78:
				line = intChr - 33;
				break;
			case 79:
				line = intChr - 42;
				break;
			case 80:
				line = intChr - 39;
				break;

			case 90:
				line = intChr - 31;
				break;
			case 91:
				line = intChr - 52;
				break;
			case 92:
				line = intChr - 48;
				break;
			case 93:
				line = intChr - 50;
				break;
			case 94:
				line = intChr - 43;
				break;
			case 95:
				line = intChr - 35;
				break;
			case 96:
				line = intChr - 49;
				break;
			case 97:
				line = intChr - 48;
				break;

			case 106:
				line = intChr - 17;
				break;
			case 107:
				line = intChr - 61;
				break;
			case 108:
				line = intChr - 68;
				break;
			case 109:
				line = intChr - 48;
				break;
			case 110:
				line = intChr - 56;
				break;
			case 111:
				line = intChr - 56;
				break;

			case 122:
				line = intChr - 72;
				break;
			case 123:
				line = intChr - 85;
				break;
			case 124:
				line = intChr - 68;
				break;
			case 126:
				line = intChr - 73;
				break;

			case 161:
				line = intChr - 70;
				break;
			case 192:
				line = intChr - 104;
				break;
			case 208:
				line = intChr - 118;
				break;
			case 224:
				line = intChr - 166;
				break;
			}

			// These runs are checked after the switch; 129 gives row 62, 145 row 71, 162 row 80.
			if (intChr >= 129 && intChr <= 137) {
				line = intChr - 67;
			} else if (intChr >= 145 && intChr <= 153) {
				line = intChr - 74;
			} else if (intChr >= 162 && intChr <= 169) {
				line = intChr - 82;
			}

		}

		if (codeReader == null) {
			return null;
		}

		// A code matched by no branch, such as a negative total, keeps line at -1; getCode then
		// throws IndexOutOfBoundsException, which reaches the catch in encyptPassword.
		String code = codeReader.getCode(line - 1);
		if (code == null || "".equals(code)) {
			return null;
		}

		return code.substring(2, 3);
	}
}
