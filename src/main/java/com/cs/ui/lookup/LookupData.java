package com.cs.ui.lookup;

import java.util.ArrayList;

/**
 * Bu sınıf bir lookup datasını temsil eder. Örneğin Ankara ili için
 * vdil=ANKARA
 * vdadi=X sigorta dairesi
 * vdilce=Kızılay
 * 
 * Bir data birkaç property değerine sahiptir ve bu property
 * değerlerine key ile erişilir
 * 
 * get,put ve find metodları bu datayı oluşturan property
 * değerlerine erişim için kullanılır
 * */

public class LookupData {
	
	/**
	 * Lookup data key alan adını gösterir. 
	 * 
	 * Örneğin gerçek datayı oluşturan 3 property değeri içinden 
	 * bu data için id alanının vdkodu olduğu söylenmiştir. */
	String keyPropertyName;

	/**
	 * Items stay in insertion order. add does not check names, so duplicates are possible; only
	 * put reuses an existing name.
	 */
	ArrayList list=new ArrayList();

	/**
	 * Verilen key değişkeni ile yeni bir LookupDataItem ekler
	 * */
	public LookupDataItem add(String name)
	{
		// A new item starts with an empty value, not null.
		LookupDataItem ldi=new LookupDataItem(name,"");
		add(ldi);
		return ldi;
	}

	/**
	 * Bir LookupDataItem ekler
	 * */
	public void add(LookupDataItem ldi) {
		list.add(ldi);
	}

	public boolean equals(Object o) {
		if ( o instanceof LookupData==false ) return false;
	 	LookupData oth=(LookupData)o;
		// A null key property name on either side makes the result false, even when an object is
		// compared with itself.
		if ( keyPropertyName==null || oth.keyPropertyName==null ) return false;
	 	if ( keyPropertyName.equals(oth.keyPropertyName)==false ) return false;
		// List equality compares items pairwise in order, so the same items in a different order
		// are not equal.
		return list.equals(oth.list);
	}

	/**
	 * Verilen property adını bu data seti içinde arar */
	public LookupDataItem find(String name)
	{
		for (int i = 0; i < list.size(); i++) {
			LookupDataItem ldi=get(i);
			// The first item with a matching name wins when add has created duplicates.
			if ( ldi.getName().equals(name) )
				return ldi;
		}
		return null;
	}

	/**
	 * Verilen property adının değerini getirir, bulunamazsa null döner */
	public String get(String name)
	{
		LookupDataItem ldi=find(name);
		// get returns null both for an unknown name and for an item whose value is null.
		if ( ldi==null ) return null;
		return ldi.getValue();
	}

	public LookupDataItem get(int i)
	{
		return (LookupDataItem)list.get(i);
		
	}

	public int getCount() {
		return list.size();
	}
	
	public String getKey(int i) {
		return get(i).getName();
	}
	
	/**
	 * Lookup data key alan adını gösterir. 
	 * 
	 * Örneğin gerçek datayı oluşturan 3 property değeri içinden 
	 * bu data için id alanının vdkodu olduğu söylenmiştir. */
	public String getKeyPropertyName()
	{
		return keyPropertyName;
	}

	/**
	 * Verilen key değişkeninin değerini belirtilen değer ile değiştirir
	 * Eğer verilen key değişkeni listede varsa değerini günceller
	 * Eğer verilen key değişkeni listede yoksa listeye yeni bir key/value ikilisi ekler*/
	public void put(String name,String value)
	{
		// Updates the first matching item; only a name not yet present is appended.
		LookupDataItem ldi=find(name);
		if ( ldi==null )
		{
			ldi=add(name);
		}
		ldi.setValue(value);
	}

	/**
	 * Lookup data key alan adını ayarlar. 
	 * Örneğin gerçek datayı oluşturan 3 property değeri içinden 
	 * bu data için id alanının vdkodu olduğunu belirtir.
	 */
	public void setKeyPropertyName(String keyPropertyName) {
		this.keyPropertyName=keyPropertyName;
	}
}
