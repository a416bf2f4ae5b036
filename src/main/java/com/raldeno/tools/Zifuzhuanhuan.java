/*
 * Turns the digits of a string into letters: non-digits are dropped, then digits 1 to 4 map to A
 * to D and any other digit to null.
 */
package com.raldeno.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Zifuzhuanhuan {
	public List<String> bianhuan(String shuzi){
		List<String> digitList = new ArrayList<String>();
        Pattern p = Pattern.compile("[^0-9]");
        // For example, "1a20" becomes "120", which gives [A, B, null].
        String result=p.matcher(shuzi).replaceAll("");
        for(int i=0;i<result.length();i++)
        {
        	digitList.add(zhuanhuan(result.substring(i, i+1)));
        }
        
		return digitList;
	}

	//数字转字母
	private static String zhuanhuan(String string) {
        if(string.equals("1")){
            return "A";
        }else if(string.equals("2")){
            return "B";
        }else if(string.equals("3")){
            return "C";
        }else if(string.equals("4")){
            return "D";
        }else{
        	return null;
        }
       
	}

}
