/*
 * Serializable record of one paragraph row, filled field by field by SQLiteAdapter and passed
 * between activities as an Intent extra; every field starts null.
 */
package com.allania.thirukkurallite;

import java.io.Serializable;

public class Paragraph implements Serializable{ 
	
    private static final long serialVersionUID = 1L;
    public String sPara_id = null;
    public String sChapter_id = null;
    public String sPara_title = null;
    public String sPara_description = null; 
    public String sPara_position = null;
    public String sBookmark = null;     

}
