/*
 * Read-only view of one user's account row: name, email, full name, status, and Boolean role and
 * EULA flags, with no setters.
 */
package com.jalvinex.sf.customization;

public interface IUserRow
{
  public String getUsername();
  
  public String getEmail();
  
  public String getFullName();
  
  public Boolean getIsSuperUser();
  
  public Boolean getIsRestrictedUser();
  
  public Boolean getIsSpecialUser();
  
  public String getStatus();
  
  public Boolean getIsEulaAccepted();
  
}
