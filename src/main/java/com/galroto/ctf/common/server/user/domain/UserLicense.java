/*
 * Pairs a surrogate id with a license type held as a string.
 */
package com.galroto.ctf.common.server.user.domain;

public interface UserLicense {

  public int getSurrogateId();

  public void setSurrogateId(int surrogateId);

  public String getLicenseType();

  public void setLicenseType(String licenseType);
}
