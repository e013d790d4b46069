package ixvalix;

/**
 * 16.16 signed fixed point: the high 16 bits are the integer part and the low 16 are the fraction.
 * For example, 1.5 is 0x18000 (98304).
 */
public class FP {

	public static int toInt(int value){
		return value >>16; 
	}
	
	public static int toFP(int value){
		return value <<16;
	}
	
	public static String toString(int value){
		// >>16 rounds toward minus infinity and % keeps the sign, so a negative value with a
		// fraction prints as a minus sign before the text of its absolute value.
		if(value < 0 && value %65536 != 0) return "-"+toString(-value);
		int i = value >>16; 
		int fp = value %65536;
		if(fp != 0){
			// The fraction becomes five decimal digits: 32768 gives 50000, printed as "50000".
			String k = String.valueOf((int) (1L*fp*100000 >>16));
			while(k.length()<5) k = "0"+k;
			return String.valueOf(i)+"."+k ;
		}else return String.valueOf(i);
	}
	
	public static int toFP(String value){
		int p = value.indexOf(".");
		if(p==-1){
			int i = Integer.parseInt(value);
			if(i>=32768) return -1;
			return i<<16;
		}else{
			String front = value.substring(0,p);
			String after = value.substring(p+1);
			int i = Integer.parseInt(front);
			if(i>=32768) return -1;
			int k = i<<16;
			
			String after2 = after.substring(0,Math.min(5, after.length()));
			while(after2.length()<5) after2 = after2+"0";
			// Five decimal digits are scaled to 1/65536 units, plus 1. For example, ".5" gives
			// 50000*65536/100000 = 32768, plus 1 = 32769. A negative value takes it away.
			int f = (int) ((1L*Long.parseLong(after2)<<16)/100000)+1;
			return value.startsWith("-") ? k-f : k+f;
		}
	}
	
	public static int Mul(int v1,int v2){
		long k = (1L*v1*v2) >>16;
		// -1 signals overflow to callers, so a true result of -1 looks the same.
		if( k >= 1L*Integer.MAX_VALUE+1) return -1;
		else return (int) k;
	}
	
	public static int Div(int v1,int v2){
		// Shifting by 32 and back by 16 keeps 16 fraction bits. A v2 of zero throws
		// ArithmeticException.
		long k = ((long)v1<<32)/v2 ;
		return (int) (k>>16);
	}
}
