/*
 * Shows a form of four labeled text fields for editing a LookupDataSource: file name, XPath,
 * column name and key field name. The constructor runs jbInit, which creates and places the
 * components. After that, init copies a source's values into the fields and getLookupDataSource
 * builds a new source from whatever the fields hold. The two methods only read and write the
 * fields, so they can be called in any order and any number of times.
 */
package com.cs.ui.lookup;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LookUpDataSourcePanel extends JPanel {
	JTextField tfFileName=new JTextField();
	JTextField tfXPath=new JTextField();
	/**
	 * Created in jbInit, not here, so it stays null if jbInit throws before reaching it; the same
	 * holds for tfKeyFieldName.
	 */
	JTextField tfColumnName;
	
	JLabel jLabel1;
	JLabel jLabel2;
	JLabel jLabel3;
	JTextField tfKeyFieldName;
	JLabel jLabel4;

	public LookUpDataSourcePanel() {
		super();
	// Exceptions from jbInit are printed and dropped, so the constructor always returns a panel,
	// possibly only partly built.
	try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Each call returns a new object holding the current text, so later edits in the fields do not
	 * change a source already returned.
	 */
	public LookupDataSource getLookupDataSource()
	{
		LookupDataSource lds=new LookupDataSource();
		lds.setFileName(tfFileName.getText());
		lds.setXPath(tfXPath.getText());
		lds.setColumnName(tfColumnName.getText());
		lds.setKeyFieldName(tfKeyFieldName.getText());
		return lds;
	}

	public void init(LookupDataSource lds)
	{
		// A null source leaves every field as it was, rather than clearing it.
		if ( lds==null ) return;
		tfFileName.setText(lds.getFileName());
		tfXPath.setText(lds.getXPath());
		tfColumnName.setText(lds.getColumnName());
		tfKeyFieldName.setText(lds.getKeyFieldName());
	}
	private void jbInit() throws Exception {
		// With no layout manager, each component's position and size come only from its setBounds
		// rectangle; the rows sit at y 2, 31, 59 and 86, with fields starting at x 96 and labels
		// ending near it.
		setLayout(null);
		tfFileName.setPreferredSize(new Dimension(200, 10));
		tfFileName.setBounds(new Rectangle(96, 2, 200, 21));
		tfFileName.setMinimumSize(new Dimension(4, 50));
		tfXPath.setPreferredSize(new Dimension(200, 10));
		tfXPath.setBounds(new Rectangle(96, 31, 200, 21));
		tfColumnName = new JTextField();
		tfColumnName.setPreferredSize(new Dimension(200, 10));
		tfColumnName.setBounds(new Rectangle(96, 59, 200, 21));
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		tfKeyFieldName = new JTextField();
		jLabel4 = new JLabel();
		jLabel1.setText("File Name:");
		jLabel1.setBounds(new Rectangle(31, 3, 60, 21));
		jLabel2.setText("XPath:");
		jLabel2.setBounds(new Rectangle(47, 32, 44, 21));
		jLabel3.setText("Column Name:");
		jLabel3.setBounds(new Rectangle(13, 59, 84, 21));
		tfKeyFieldName.setBounds(new Rectangle(96, 86, 200, 21));
		tfKeyFieldName.setPreferredSize(new Dimension(200, 10));
		jLabel4.setBounds(new Rectangle(6, 86, 91, 21));
		jLabel4.setText("Key Field Name:");
		add(jLabel3, null);
		add(jLabel4, null);
		add(tfFileName, null);
		add(tfXPath, null);
		add(tfColumnName, null);
		add(tfKeyFieldName, null);
		add(jLabel2, null);
		add(jLabel1, null);
	}


}
