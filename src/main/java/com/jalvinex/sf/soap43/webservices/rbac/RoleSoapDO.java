/*
 * Carries one role over SOAP: on top of ObjectSoapDO it adds a title, a description and the id of
 * the owning project, the three values createRole takes. createRole returns this type, and a
 * getter and setter pair exposes each added field.
 */
package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDO;

import org.apache.axis.client.Call;

/**
 * A SOAP object that represents a Role
 *
 */
public class RoleSoapDO extends ObjectSoapDO {
  /**
   * The title and description fields mirror the title and description arguments of createRole.
   */
  private String title;
  private String description;
  /**
   * Ties the role to its project, the same kind of id that createRole, getRoleList and
   * getUserRoleList take.
   */
  private String projectId;

  public RoleSoapDO() {
    super();
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDO cannot be resolved to a type\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
  }

  public String getTitle() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setTitle(String aTitle) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public String getDescription() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setDescription(String aDescription) {
    throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
  }

  public String getProjectId() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setProjectId(String aProjectId) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Static and taking an Apache Axis client Call, the same shape as in RoleClusterSoapList and
   * RoleClusterSoapRow.
   */
  public static void registerTypeMappings(Call aCall) {
    throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
  }
}
