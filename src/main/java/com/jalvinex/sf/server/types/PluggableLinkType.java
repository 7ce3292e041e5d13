/*
 * Defines the pluggable link object type and a static registry, shared by every instance, that
 * maps each plug id to the operation names it allows. addOperation and removeAllOperations fill
 * and clear that registry, and findOperationByName builds an Operation only for a name already
 * registered.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.util.ArrayList;
import java.util.HashMap;

public class PluggableLinkType extends LinkPluggableComponentFolderType {

    /**
     * Single shared instance, returned by both getObjectType and getType and used as the type of
     * every Operation built here.
     */
    private static ObjectType smType = new PluggableLinkType();

    private static HashMap<String, ArrayList<String>> smOperationMap = new HashMap<String, ArrayList<String>>();

    public PluggableLinkType() {
        super("Pluggable", "PluggableLink");
    }

    public static ObjectType getObjectType() {
        return smType;
    }

    public static ObjectType getType() {
        return smType;
    }

    public boolean isKeyUserFriendly() {
        return false;
    }

    /**
     * Expects plugId.operation.category; for p1.read.docs.all it yields plug p1, operation read
     * and category docs.all, since everything after the second dot is the category.
     */
    public Operation findOperationByName(String name) {
        int firstIndex = name.indexOf(".");
        int secondIndex = name.indexOf(".", firstIndex + 1);
        Operation thisOp = null;

        // Names with fewer than two dots, like unregistered plug and operation pairs, throw
        // NoSuchOperationException rather than returning null.
        if (firstIndex == -1 || secondIndex == -1) {
            throw new NoSuchOperationException(name, getType());
        }

        String plugId = name.substring(0, firstIndex);
        String opName = name.substring(firstIndex + 1, secondIndex);
        String catName = name.substring(secondIndex + 1);

        if (smOperationMap.containsKey(plugId)) {
            ArrayList<String> operationList = smOperationMap.get(plugId);
            if (operationList.contains(opName)) {
                thisOp = new Operation(smType, catName, opName, "Pluggable Applications Permission", "Pluggable Applications Permission.", plugId);
            }
        }

        if (null == thisOp) {
            throw new NoSuchOperationException(name, getType());
        }

        return thisOp;
    }

    public static void addOperation(String plugId, String operationName) {
        ArrayList<String> operationList;
        if (smOperationMap.containsKey(plugId))
            operationList = smOperationMap.get(plugId);
        else
            operationList = new ArrayList<String>();

        // Repeated registrations of the same name are ignored.
        if (!operationList.contains(operationName))
            operationList.add(operationName);

        // Needed when the list is new; for an existing list it just stores the same list again.
        smOperationMap.put(plugId, operationList);
    }

    public static void removeAllOperations(String plugId) {
        smOperationMap.remove(plugId);
    }

}
