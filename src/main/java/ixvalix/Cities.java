package ixvalix;

/**
 * City data is stored as parallel arrays. Entry i in names, phones, offsets, sockets, voltages,
 * dststarts and dstends all describe the same city, so adding, removing or reordering a city means
 * changing every array together.
 */
public class Cities {

	/**
	 * ClockUI only shows these strings. The city index, not the text, is what selects the other
	 * data.
	 */
	public static String[] names = {
			"Amsterdam,Netherlands"//,+1h
			,"Bangkok, Thailand"       //,+7h
			,"Beijing, China"          //,+8h
			,"Berlin, Germany"         //,+1h
			,"Brussels, Belgium"       //,+1h
			,"Buenos Aires, Argentina" //,-3h
			,"Cairo, Egypt"            //,+2h
			,"Chicago, USA"            //,-6h
			,"Frankfurt (West), Germany"//,+1h
			,"Geneva, Switzerland"     //,+1h
			,"Hamburg, Germany"        //,+1h
			,"Hong Kong, China"        //,+8h
			,"London, United Kingdom"  //,+0h
			,"Los Angeles, USA"        //,-8h
			,"Madrid, Spain"           //,+1h
			,"Melbourne, Australia"    //,+10h
			,"Mexico City, Mexico"     //,-6h
			,"Moscow, Russian Fed"     //,+3h
			,"New York, USA"           //,-5h
			,"Paris, France"           //,+1h
			,"Rome, Italy"             //,+1h
			,"Sao Paulo, Brazil"       //,-3h
			,"Seoul, Korea"            //,+9h
			,"Shanghai, China"         //,+8h
			,"St. Petersburg, Russian Fed" //,+3h
			,"Sydney, Australia"       //,+10h
			,"Tokyo, Japan"            //,+9h
			,"Toronto, Canada"         //,-5h
			,"Washington, USA"         //,-5h
			,"Zurich, Switzerland"     //,+1h

	};

	/**
	 * Dialling prefixes are kept as strings so leading zeros such as "03" and the inner spaces
	 * survive.
	 */
	public static String[] phones = {
			"31 20"  //Amsterdam,Netherlands
			,"66 2"  //Bangkok, Thailand       
			,"86 10" //Beijing, China          
			,"49 30" //Berlin, Germany         
			,"32 2"  //Brussels, Belgium       
			,"54 11 4" //Buenos Aires, Argentina 
			,"20 2"    //Cairo, Egypt            
			,"1 312"   //Chicago, USA            
			,"49 69"   //Frankfurt (West), Germany
			,"41 22"   //Geneva, Switzerland     
			,"49 40"   //Hamburg, Germany        
			,"852"     //Hong Kong, China        
			,"44 20"   //London, United Kingdom  
			,"1 213"   //Los Angeles, USA        
			,"34 91"   //Madrid, Spain           
			,"61 03"   //Melbourne, Australia    
			,"52 55"   //Mexico City, Mexico     
			,"7 095"   //Moscow, Russian Fed     
			,"1 212"   //New York, USA           
			,"33 1" //Paris, France           
			,"39 06" //Rome, Italy     
			,"55 11" //Sao Paulo, Brazil
			,"82 2" //Seoul, Korea       
			,"86 21" //Shanghai, China         
			,"7 812" //St. Petersburg, Russian Fed
			,"61 2" //Sydney, Australia       
			,"81 3" //Tokyo, Japan            
			,"1 416" //Toronto, Canada         
			,"1 202" //Washington, USA         
			,"41 1"  //Zurich, Switzerland     

	};

	/**
	 * Offsets are whole hours from UTC; ClockUI multiplies them by 3600000 to get milliseconds.
	 * Half-hour zones cannot be stored here.
	 */
	public static int[] offsets = {
			1, 7, 8, 1, 1,-3, 2,-6, 1, 1,
			1, 8, 0,-8, 1,10,-6, 3,-5, 1,
			1,-3, 9, 8, 3,10, 9,-5,-5, 1
	};
	/**
	 * These are plain counts with the same city order as names.
	 */
	public static int[] sockets = {
			4, 2, 6, 2, 2, 6, 2, 1, 2, 2,
			2, 6,24, 1, 2, 4,18, 2, 1, 2,
			1, 3, 2, 6,11, 4,26, 1, 1, 1
	};
	/**
	 * Some entries hold two values such as "110/220", so the field stays a string.
	 */
	public static String[] voltages = {
			"230","220","220","230","230","220","220","120","230","230",
			"230","220","240","120","230","240","220","220","120","230",
			"100","110/220","220","220","127/220","240","240","120","120","110"
	};

	/**
	 * The first element of each row sets the DST mode. 0 means no DST, 1 means reuse row 0's
	 * dates, and any other value means the row holds its own start times in epoch milliseconds
	 * UTC, one per year. Row 0 must keep real dates because the 1 rows depend on it.
	 */
	public static long[][] dststarts = {
			{1048986000000L, 1080435600000L, 1111885200000L, 1143334800000L, 1174784400000L}, //Amsterdam,Netherlands
			{0L},

			{0L},

			{1L},
			{1L},
			{0L},
			{1051221600000L, 1083276000000L, 1114725600000L, 1146175200000L, 1177624800000L}, //Cairo, Egypt
			{1049616000000L, 1081065600000L, 1112515200000L, 1143964800000L, 1175414400000L}, //Chicago, USA
			{1L},
			{1L},
			{1L},
			{0L},
			{1L},
			{1049623200000L, 1081072800000L, 1112522400000L, 1143972000000L, 1175421600000L}, //Los Angeles, USA
			{1L},
			{0L},
			{1049616000000L, 1081065600000L, 1112515200000L, 1143964800000L, 1175414400000L}, //Mexico City, Mexico
			{1048978800000L, 1080428400000L, 1111878000000L, 1143327600000L, 1174777200000L}, //Moscow, Russian Fed
			{1049612400000L, 1081062000000L, 1112511600000L, 1143961200000L, 1175410800000L},//New York, USA
			{1L},
			{1L},
			{1065322800000L, 1096772400000L, 1128222000000L, 1159671600000L,1191726000000L},//Sao Paulo, Brazil
			{0L},
			{0L},
			{1048978800000L, 1080428400000L, 1111878000000L, 1143327600000L, 1174777200000L}, //St. Petersburg, Russian Fed
			{1067097600000L, 1099152000000L, 1130601600000L, 1162051200000L, 1193500800000L},
			{0L},
			{1049612400000L, 1081062000000L, 1112511600000L, 1143961200000L, 1175410800000L}, //Toronto, Canada
			{1049612400000L, 1081062000000L, 1112511600000L, 1143961200000L, 1175410800000L}, //Washington, USA
			{1L}
	};
	/**
	 * Each row pairs index by index with the matching dststarts row and gives the end instant in
	 * epoch ms. A start and end at the same index form one half-open window [start, end). Rows
	 * that hold real dates need the same length as their start row, or ClockUI's loop goes out of
	 * bounds.
	 */
	public static long[][] dstends = {
			{1067130000000L, 1099184400000L, 1130634000000L, 1162083600000L, 1193533200000L}, 
			{0L},
			{0L},
			{1L},
			{1L},
			{0L},
			{1064437200000L, 1096491600000L, 1127941200000L, 1159390800000L, 1190840400000L}, //Cairo
			{1067151600000L, 1099206000000L, 1130655600000L, 1162105200000L, 1193554800000L}, //Chicago
			{1L},
			{1L},
			{1L},
			{0L},
			{1L},
			{1067158800000L, 1099213200000L, 1130662800000L, 1162112400000L, 1193562000000L}, //Los Angeles
			{1L},
			{0L},
			{1067151600000L, 1099206000000L, 1130655600000L, 1162105200000L, 1193554800000L}, //Mexico City
			{1067122800000L, 1099177200000L, 1130626800000L, 1162076400000L, 1193526000000L}, //Moscow
			{1067148000000L, 1099202400000L, 1130652000000L, 1162101600000L, 1193551200000L}, //New York
			{1L},
			{1L},
			{1076810400000L, 1108260000000L, 1139709600000L, 1171159200000L,1203213600000L},//Sao Paulo
			{0L},
			{0L},
			{1067122800000L, 1099177200000L, 1130626800000L, 1162076400000L, 1193526000000L}, //St. Petersburg
			{1080403200000L, 1111852800000L, 1143302400000L, 1174752000000L, 1206806400000L},
			{0L},
			{1067148000000L, 1099202400000L, 1130652000000L, 1162101600000L, 1193551200000L}, //Toronto, Canada
			{1067148000000L, 1099202400000L, 1130652000000L, 1162101600000L, 1193551200000L}, //Washington, USA
			{1L}
	};

}
