/*
 * A SOAP fault with a class-specific fault code that reports one or several missing objects by id.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;
import com.jalvinex.sf.common.util.StringUtil;

import javax.xml.namespace.QName;

public class NoSuchObjectFault extends WebServiceFault {

    public static final QName FAULT_CODE = SfQName.getQName(NoSuchObjectFault.class);

    public NoSuchObjectFault(Throwable cause) {
        super( FAULT_CODE, cause );
    }

    public NoSuchObjectFault(String id) {
        super(FAULT_CODE, "Object not found: " + id);
    }

    /**
     * The ids are joined with ", ", so {"a", "b"} gives "No Such Objects: a, b".
     */
    public NoSuchObjectFault(String[] objects) {
        super(FAULT_CODE, "No Such Objects: " + StringUtil.join(objects,", "));
    }

}
