/*
 * Describes the Tag object type of the Tag application through one shared instance, giving the
 * prefix tag and TagKey as its key class. It declares no operation categories.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;

import java.io.Serializable;

public class TagType extends ObjectType implements Serializable {

  private static final long serialVersionUID = 1L;

  private static ObjectType smType = new TagType();

  private TagType() {
    super("Tag", "Tag");
  }

  protected TagType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() { return smType; }

  public String getPrefix() {
    return "tag";
  }

  public Class getKeyClass() {
    return TagKey.class;
  }

  public String getFieldsClassName() {
    throw new SfSystemException("Support for Tag fields is not implemented yet");
  }

}
