/*
 * One cluster grant of a role, held as two strings: the operation cluster name and the folder id,
 * the same pair addCluster2 and removeCluster take; rows are gathered in a RoleClusterSoapList.
 */
package com.jalvinex.sf.soap43.webservices.rbac;

import org.apache.axis.client.Call;

/**
 * A cluster for a role
 *
 */
public class RoleClusterSoapRow {
  private String operationClusterName;
  private String folderId;

  public RoleClusterSoapRow() {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public String getOperationClusterName() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setOperationClusterName(String aOperationClusterName) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public String getFolderId() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setFolderId(String aFolderId) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Static and taking an Apache Axis client Call, like the matching methods of RoleClusterSoapList
   * and RoleSoapDO, so the mapping is applied to a call rather than to a row.
   */
  public static void registerTypeMappings(Call aCall) {
    throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
  }

}
