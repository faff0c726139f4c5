package com.jalrolix.lib.database.DAO;

public class A {
	  public static void main(String args[]){
		    try{
		    	// The "%012d" format left-pads with zeros to 12 digits, so 2222L would become
		    	// "000000002222". These two sample values already have 12 digits and stay unchanged.
		    	Long fromSerialNumber = 111100002222L;
		    	Long toSerialNumber = 111100009999L;
	    		
		    	String sFromSerial = String.format("%012d", fromSerialNumber);
	    		String sToSerial = String.format("%012d", toSerialNumber);
	    		
	    		String batchNoL = sFromSerial.substring(0, 0);
	    		String batchNoH = sToSerial.substring(0, 0);
	    		// substring(0, 12) needs at least 12 characters, which the 12-wide format
	    		// guarantees. Any digits beyond the 12th are dropped.
	    		String staNo = sFromSerial.substring(0, 12);
	    		String endNo = sToSerial.substring(0, 12);
	    		System.out.println("batchNoL="+batchNoL);
	    		System.out.println("staNo="+staNo);
	    		System.out.println("endNo="+endNo);
	    		if(batchNoL.equals(batchNoH)){
	    			System.out.println("==");
	    		}
	    		
	    		else {
	    			System.out.println("<>");
	    		}
    	} catch(Exception ex){
    		ex.printStackTrace();
    	}
    	
	}
}
