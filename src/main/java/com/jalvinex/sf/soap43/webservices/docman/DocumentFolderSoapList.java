/*
 * Declares the document-folder list type, a FolderSoapList subclass that holds an array of
 * DocumentFolderSoapRow entries behind a getter and setter. It also has a static hook that
 * receives an Apache Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class DocumentFolderSoapList extends FolderSoapList
{	
	/**
	 * Package-private, so other classes in the docman package can read or replace the array
	 * without going through the accessors.
	 */
	DocumentFolderSoapRow[] mDataRows;
	
	public DocumentFolderSoapList() {
		throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n" );
	}
	
	public DocumentFolderSoapRow[] getDataRows() {
		throw new Error( "Unresolved compilation problem: \n" );
	}
	
	public void setDataRows( DocumentFolderSoapRow[] rows ) {
		throw new Error( "Unresolved compilation problem: \n" );
	}
		
    /**
     * Static, so it is resolved by the class named at the call site, not by the runtime type of
     * any list instance.
     */
    public static void registerTypeMappings( Call call ) {
        throw new Error( "Unresolved compilation problem: \n\tSfQName cannot be resolved\n" );
    }
}
