/*
 * Wraps the rows listClusters returns: an array of RoleClusterSoapRow, each an operation cluster
 * name and folder id pair, read and replaced through getDataRows and setDataRows.
 */
package com.jalvinex.sf.soap43.webservices.rbac;

import org.apache.axis.client.Call;

/**
 * A list of clusters
 *
 */
public class RoleClusterSoapList {
  /**
   * Package-private, so classes in this package can reach the array without the accessors.
   */
  RoleClusterSoapRow[] mDataRows;

  public RoleClusterSoapList() {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public RoleClusterSoapRow[] getDataRows() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setDataRows(RoleClusterSoapRow[] aDataRows) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void registerTypeMappings(Call aCall) {
    throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
  }

}
