/*
 * Extends the folder row with who last edited the tracker and when. registerTypeMappings maps this
 * class, then asks the parent row to register its own mappings on the same call. Tracker lists
 * register this type for the elements of their data rows arrays.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapRow;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A row of a tracker soap list, adding last-edited information.
 */
public class TrackerSoapRow extends FolderSoapRow {
    private String mLastEditedByUsername;
    private String mLastEditedByFullname;
    private Date mLastEditedDate;

    public String getLastEditedByUsername() {
        return mLastEditedByUsername;
    }

    public void setLastEditedByUsername(String lastEditedByUsername) {
        mLastEditedByUsername = lastEditedByUsername;
    }

    public String getLastEditedByFullname() {
        return mLastEditedByFullname;
    }

    public void setLastEditedByFullname(String lastEditedByFullname) {
        mLastEditedByFullname = lastEditedByFullname;
    }

    public Date getLastEditedDate() {
        return mLastEditedDate;
    }

    /**
     * The Date is stored as given, not copied, so later changes to the caller's object show
     * through getLastEditedDate.
     */
    public void setLastEditedDate(Date lastEditedDate) {
        mLastEditedDate = lastEditedDate;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TrackerSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Without this step a call could not map the inherited folder row properties of a tracker
        // row.
        FolderSoapRow.registerTypeMappings(call);
    }
}
