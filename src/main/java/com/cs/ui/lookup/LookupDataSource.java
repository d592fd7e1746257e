/*
 * Holds four strings that name where lookup data comes from: a file, an XPath, a column and a key
 * field. Each defaults to the empty string. toString writes them joined by commas, and
 * getLookupDataSourceFromString reads them back in the same order. For example,
 * "f.xml,/a/b,name,id" round-trips to an equal object, but a default source gives ",,," which
 * parses to null.
 */
package com.cs.ui.lookup;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LookupDataSource {
	/**
	 * Empty defaults let equals and isEmpty call String methods without null checks.
	 */
	private String fileName="";
	private String xPath="";

	private String columnName = "";
	private String keyFieldName="";

	/**
	 * Constructor for LookupDataSource.
	 */
	public LookupDataSource() {
		super();
	}

	public boolean equals(Object o) {
		if ( o instanceof LookupDataSource==false ) return false;
		LookupDataSource lds=(LookupDataSource)o;
		return (getFileName().equals(lds.getFileName())) &&
			(getXPath().equals(lds.getXPath())) &&
			(getColumnName().equals(lds.getColumnName())) &&
			(getKeyFieldName().equals(lds.getKeyFieldName()));
	}

	public String getColumnName() {
		return columnName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getKeyFieldName() {
		return keyFieldName;
	}

    /**
     * Returns an LookupDataSource Object read from the next four tokens,
     * or null if fewer than four tokens remain
     * @param st
     * @return LookupDataSource
     */
    static public LookupDataSource getLookupDataSourceFromString(StringTokenizer st) throws IllegalArgumentException {
        // Stays null unless all four tokens are read; the caught NoSuchElementException turns
        // short input into a null result, and tokens already taken from st are not put back.
        LookupDataSource lds=null;
        try {
            String fileName=st.nextToken();
            String xPath=st.nextToken();
            String columnName=st.nextToken();
            String keyFieldName=st.nextToken();
            lds=new LookupDataSource();
            lds.setFileName(fileName);
            lds.setXPath(xPath);
            lds.setColumnName(columnName);
            lds.setKeyFieldName(keyFieldName);
        } catch(NoSuchElementException ex) {
        }
        return lds;
    }
    
    /**
     * Returns an LookupDataSource Object
     * @param s
     * @return LookupDataSource
     */
    static public LookupDataSource getLookupDataSourceFromString(String s) throws IllegalArgumentException {
        // Only commas split the string and runs of commas give no empty tokens, so "f,,c,k" yields
        // three tokens and null; spaces stay inside tokens.
        StringTokenizer st=new StringTokenizer(s,",");
        return getLookupDataSourceFromString(st);
    }

	public String getXPath() {
		return xPath;
	}

	public boolean isEmpty()
	{
		// True for a newly constructed source.
		return fileName.equals("") && xPath.equals("") && columnName.equals("") && keyFieldName.equals("");
	}
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setKeyFieldName(String keyFieldName) {
		this.keyFieldName = keyFieldName;
	}

	public void setXPath(String xPath) {
		this.xPath = xPath;
	}

	public String toString() {
		return new StringBuffer().
			append(getFileName()).
			append(",").
			append(getXPath()).
			append(",").
			append(getColumnName()).
			append(",").
			append(getKeyFieldName()).
			toString();
	}
}
