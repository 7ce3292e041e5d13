/*
 * Declares a document-review list that holds an array of DocumentReviewSoapRow entries behind a
 * getter and setter, plus a static hook that receives an Apache Axis Call. Unlike
 * DocumentFolderSoapList it names no superclass, so it inherits only from Object.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import org.apache.axis.client.Call;

public class DocumentReviewSoapList
{	
	/**
	 * Package-private, so classes elsewhere in the docman package can access the array directly as
	 * well as through the accessors.
	 */
	DocumentReviewSoapRow[] mDataRows;
	
	public DocumentReviewSoapList() {
		throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n" );
	}
	
	public DocumentReviewSoapRow[] getDataRows() {
		throw new Error( "Unresolved compilation problem: \n" );
	}

	public void setDataRows( DocumentReviewSoapRow[] rows ) {
		throw new Error( "Unresolved compilation problem: \n" );
	}
	
    public static void registerTypeMappings( Call call ) {
        throw new Error( "Unresolved compilation problem: \n\tSfQName cannot be resolved\n" );
    }
}
