/*
 * Serializable holder for a chapter's id, title and position as strings, all starting null.
 */
package com.allania.thirukkurallite;

import java.io.Serializable;

public class Chapter  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
public String sChapter_id = null;
public String sChapter_title = null;
public String sPosition = null;


}
