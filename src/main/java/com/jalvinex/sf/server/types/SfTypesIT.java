/*
 * Integration tests that check three things. Values survive a round trip through SfTypeHelper's
 * string conversion keyed by a type name, SfNameHandler validates and cleans up names, and several
 * key classes order correctly under compareTo. Each conversion test turns a value into a string
 * under one type name, parses it back and asserts the result equals the original. The tests share
 * no state, and initialize only asserts that SfType exposes a non-null handler map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;

import java.util.Map;

public class SfTypesIT extends SfServerCactusTestCase {

  /**
   * Passes the test name on to the base test case, as JUnit 3 style runners expect.
   */
  public SfTypesIT(String s) {
    super(s);
  }

  public void testString() throws java.lang.Exception {
    String testString = "This is a test";
    String converted = SfTypeHelper.convertToString("String", testString);
    String unconverted = (String) SfTypeHelper.convertFromString("String", converted);
    this.assertEquals(testString, unconverted);
  }

  public void testSfName() throws java.lang.Exception {
    // An empty name must be rejected.
    this.assertFalse(SfNameHandler.validate(""));
  }

  public void testItemPath() throws java.lang.Exception {
    ItemPath testPath = new ItemPath("project", "foo.bar", "baz");
    String converted = SfTypeHelper.convertToString("ItemPath", testPath);
    ItemPath unconverted = (ItemPath) SfTypeHelper.convertFromString("ItemPath", converted);
    this.assertEquals("mismatch", testPath, unconverted);
  }

  public void testDate() throws java.lang.Exception {
    // Date.equals compares millisecond times, so this passes only if the string form keeps
    // millisecond precision.
    java.util.Date testDate = new java.util.Date();
    String converted = SfTypeHelper.convertToString("Date", testDate);
    java.util.Date unconverted = (java.util.Date) SfTypeHelper.convertFromString("Date", converted);
    this.assertEquals("mismatch", testDate, unconverted);
  }

  public void testInteger() throws java.lang.Exception {
    Integer testInt = new Integer(5);
    String converted = SfTypeHelper.convertToString("Integer", testInt);
    Integer unconverted = (Integer) SfTypeHelper.convertFromString("Integer", converted);
    this.assertEquals("mismatch", testInt, unconverted);
  }

  public void testTransactionKey() throws java.lang.Exception {
    // A freshly constructed key must survive conversion and parsing as the same key.
    TransactionKey key = new TransactionKey();
    String converted = SfTypeHelper.convertToString("TransactionKey", key);
    TransactionKey unconverted = (TransactionKey) SfTypeHelper.convertFromString("TransactionKey", converted);
    this.assertEquals("keys don't match", key, unconverted);
  }

  public void testAttachmentKey() throws java.lang.Exception {
    // The generated key is cast through Object before being narrowed to AttachmentKey, then
    // round-tripped like the other keys.
    AttachmentKey key = (AttachmentKey) (Object) TfKeyGenerator.generateOldWay(AttachmentKey.class);
    String converted = SfTypeHelper.convertToString("AttachmentKey", key);
    AttachmentKey unconverted = (AttachmentKey) SfTypeHelper.convertFromString("AttachmentKey", converted);
    this.assertEquals("keys don't match", key, unconverted);
  }

  public void testObjectKey() throws java.lang.Exception {
    AttachmentKey key = (AttachmentKey) (Object) TfKeyGenerator.generateOldWay(AttachmentKey.class);
    // change the type to object
    String converted = SfTypeHelper.convertToString("AttachmentKey", key);
    // The key is written under "AttachmentKey" but parsed under the wider "ObjectKey" name, and
    // the result must still be an AttachmentKey equal to the original. So the ObjectKey parse has
    // to recover the concrete key type from the string itself.
    AttachmentKey unconverted = (AttachmentKey
                                 ) SfTypeHelper.convertFromString("ObjectKey", converted);
    this.assertEquals("keys don't match", key, unconverted);
  }

  public void testSfNameConversion1() throws java.lang.Exception {
    this.assertEquals("12345", SfNameHandler.convertToValidSfName("12345"));
    // Invalid characters are dropped, and a run of them between kept characters becomes one
    // underscore. Thus "#$%foo#$$1%" yields "foo_1", with the leading and trailing runs removed.
    this.assertEquals("foo", SfNameHandler.convertToValidSfName("foo#$%#$$%"));
    this.assertEquals("foo_1", SfNameHandler.convertToValidSfName("#$%foo#$$1%"));
    // Letters are lowercased and spaces act like other separators. "this! is   a bar" collapses
    // each mixed run to one underscore.
    this.assertEquals("this_is_a_foo", SfNameHandler.convertToValidSfName("this is a foo!"));
    this.assertEquals("this_is_a_bar", SfNameHandler.convertToValidSfName("this! is   a bar"));
    // Output is cut to 32 characters. Here "this_is_a_really_long_string_tha" is exactly 32, after
    // "really $$ long" collapses to "really_long".
    this.assertEquals(
      "this_is_a_really_long_string_tha", SfNameHandler.convertToValidSfName("This is a really $$ long string that will get truncated")
    );
  }

  public void testSfKeyComparison() throws java.lang.Exception {
    // PostKEY
    PostKey postKey1 = new PostKey("post2005");
    PostKey postKey2 = new PostKey("post2005");
    assertTrue("Equal keys comparison failed", postKey1.compareTo(postKey2) == 0);

    // TaskKEY
    TaskKey taskKey1 = new TaskKey("task1001");
    TaskKey taskKey2 = new TaskKey("task9001");
    assertTrue("smallerKey.compareTo(greaterKey) does not return -ve value", taskKey1.compareTo(taskKey2) < 0);
    assertTrue("greaterKey.compareTo(smallerKey) does not return +ve value", taskKey2.compareTo(taskKey1) > 0);

    // ArtifactKey
    ArtifactKey artifactKey1 = new ArtifactKey("artf9999");
    // "artf10000" sorts before "artf9999" as plain text, since '1' < '9'. Expecting 9999 to be
    // smaller therefore requires a numeric comparison of the suffix.
    ArtifactKey artifactKey2 = new ArtifactKey("artf10000");
    assertTrue("smallerKey.compareTo(greaterKey) does not return -ve value", artifactKey1.compareTo(artifactKey2) < 0);
    assertTrue("greaterKey.compareTo(smallerKey) does not return +ve value", artifactKey2.compareTo(artifactKey1) > 0);

    // GuidKey
    GuidKey guidKey1 = new GuidKey("fooo", "fooo2005");
    GuidKey guidKey2 = new GuidKey("fooo", "fooo2005");
    assertTrue("Equal keys comparison failed", guidKey1.compareTo(guidKey2) == 0);

    // comparing prefixes
    GuidKey guidKey3 = new GuidKey("baar", "baar1001");
    // With equal-length numbers, the prefixes decide the order: "baar" < "baaz".
    GuidKey guidKey4 = new GuidKey("baaz", "baaz1001");
    assertTrue("smallerKey.compareTo(greaterKey) does not return -ve value", guidKey3.compareTo(guidKey4) < 0);
    assertTrue("greaterKey.compareTo(smallerKey) does not return +ve value", guidKey4.compareTo(guidKey3) > 0);

    // comparing remainders
    GuidKey guidKey5 = new GuidKey("aaaa", "aaaa10000");
    // "aaaa10000" must still be smaller than "guid9999" despite its larger number. This shows the
    // prefix is compared before the numeric remainder.
    GuidKey guidKey6 = new GuidKey("guid", "guid9999");
    assertTrue("smallerKey.compareTo(greaterKey) does not return -ve value", guidKey5.compareTo(guidKey6) < 0);
    assertTrue("greaterKey.compareTo(smallerKey) does not return +ve value", guidKey6.compareTo(guidKey5) > 0);
  }

  public static void initialize() throws java.lang.Exception {
    // Only checks that a handler map exists, not what it contains.
    Map handlerMap = SfType.getHandlerMap();
    assertTrue("No handlers specified", handlerMap != null);
  }
}
