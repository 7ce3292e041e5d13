/*
 * Static helpers shared by the generator. They parse a descriptor with validation and DTD
 * resolution, and walk DOM children while skipping text, comment and other non-element nodes. They
 * also read element text and convert Java class names and constant names. The parser factory is
 * one shared static instance, and each parse switches it to validating.
 */
package com.jalvinex.tools.dogen;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Utility methods.
 *
 */
public abstract class DOUtils
{
  /**
   * Public and shared; parseXmlFile sets validating on it at each call, so builders created from
   * it elsewhere after a parse also validate.
   */
  public static DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

  /**
   * Any exception from building the parser or parsing is wrapped in a DOGeneratorException that
   * names the absolute file path.
   */
  public static Document parseXmlFile(File xmlFile, File dtdDir)
    throws DOGeneratorException
  {
    try {
      DOUtils.dbf.setValidating(true);
      DocumentBuilder docBuilder = dbf.newDocumentBuilder();
      docBuilder.setEntityResolver(new DTDResolver(dtdDir));
      docBuilder.setErrorHandler(new XmlErrorHandler());

      return docBuilder.parse(xmlFile);
    } catch (Exception e) {
      throw new DOGeneratorException(
        "Failed parsing XML file: " + xmlFile.getAbsoluteFile(), e);
    }
  }

  /**
   * Returns the first child that is an element, or null when there is none; getNextChildElement
   * continues from a given element the same way, so together the two walk all child elements in
   * order.
   */
  public static Element getFirstChildElement(Element elParent)
  {
    Node childNode = elParent.getFirstChild();
    while (childNode != null) {
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        return (Element) childNode;
      }
      childNode = childNode.getNextSibling();
    }
    return null;
  }

  public static Element getNextChildElement(Element elSibling)
  {
    Node childNode = elSibling.getNextSibling();
    while (childNode != null) {
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        return (Element) childNode;
      }
      childNode = childNode.getNextSibling();
    }
    return null;
  }

  /**
   * Matches the exact, case-sensitive tag name; getNextChildOfType continues from a sibling the
   * same way, so the pair walks only the children with one tag.
   */
  public static Element getFirstChildOfType(Element elParent, String childTag)
  {
    Node childNode = elParent.getFirstChild();
    while (childNode != null) {
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        Element elChild = (Element) childNode;
        if (elChild.getTagName().equals(childTag)) {
          return elChild;
        }
      }
      childNode = childNode.getNextSibling();
    }
    return null;
  }

  public static Element getNextChildOfType(Element elSibling, String childTag)
  {
    Node childNode = elSibling.getNextSibling();
    while (childNode != null) {
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        Element elChild = (Element) childNode;
        if (elChild.getTagName().equals(childTag)) {
          return elChild;
        }
      }
      childNode = childNode.getNextSibling();
    }
    return null;
  }

  /**
   * Joins every direct text and CDATA child and ignores text inside nested elements; whitespace is
   * kept, and an element without text yields an empty string, not null.
   */
  public static String getElementText(Element element)
  {
    StringBuffer elementText = new StringBuffer(256);
    Node childNode = element.getFirstChild();
    while (childNode != null) {
      if (childNode.getNodeType() == Node.TEXT_NODE) {
        Text textNode = (Text) childNode;
        elementText.append(textNode.getData());
      } else if (childNode.getNodeType() == Node.CDATA_SECTION_NODE) {
        CDATASection cdataNode = (CDATASection) childNode;
        elementText.append(cdataNode.getData());
      }
      childNode = childNode.getNextSibling();
    }
    return elementText.toString();
  }

  /**
   * Returns null when the child is missing, which callers can tell apart from the empty string
   * returned for a child that is present but empty.
   */
  public static String getChildElementText(Element elParent, String childTag)
  {
    Element elChild = getFirstChildOfType(elParent, childTag);
    if (elChild == null) {
      return null;
    }
    return getElementText(elChild);
  }

  /**
   * Returns null when there is no dot or the name starts with one; a.b.C gives a.b.
   */
  public static String getClassPackage(String className)
  {
    int index = className.lastIndexOf('.');
    if (index <= 0) {
      return null;
    }
    return className.substring(0, index);
  }

  /**
   * Any name with no package, such as int or a bare class name, counts as primitive, and so does
   * any class directly in java.lang: java.lang.String gives true, java.util.Date gives false.
   */
  public static boolean isPrimitiveType(String className)
  {
    String packageName = getClassPackage(className);
    if (packageName == null) {
      return true;
    }
    if ("java.lang".equals(packageName)) {
      return true;
    }
    return false;
  }

  public static boolean isPrimitiveSoapType(String className)
  {
    return isPrimitiveType(className) || "java.util.Date".equals(className) ||
      "java.util.Map".equals(className);
  }

  /**
   * Strips everything up to the last dot; a name without a dot is returned unchanged.
   */
  public static String className(String fullClassName)
  {
    int index = fullClassName.lastIndexOf('.');
    return (index < 0) ? fullClassName : fullClassName.substring(index+1);
  }

  public static boolean isEmpty(String s)
  {
    return s == null || s.length() == 0;
  }

  /**
   * Turns the dots into the platform separator and adds .java under baseDir, so com.x.Foo becomes
   * com/x/Foo.java on Unix-like systems.
   */
  public static File computeFilePath(File baseDir, String javaClassName) {
    return new File(baseDir, javaClassName.replace('.',File.separatorChar)+".java");
  }

  /**
   * Uppercases lower-case letters and adds an underscore before an upper-case letter only when it
   * follows a lower-case one: fileName gives FILE_NAME, while URLPath gives URLPATH because no
   * lower-case letter comes before P. Digits and other characters are copied and reset that rule.
   */
  public static String makeConstantName(String name)
  {
    char[] ch = name.toCharArray();
    StringBuffer constName = new StringBuffer(ch.length*2);
    boolean lastCharLowerCase = false;
    for (int i = 0; i < ch.length; i++) {
      char c = ch[i];
      if (Character.isLowerCase(c)) {
        constName.append(Character.toUpperCase(c));
        lastCharLowerCase = true;
      } else if (Character.isUpperCase(c)) {
        if (lastCharLowerCase) {
          constName.append('_');
        }
        constName.append(c);
        lastCharLowerCase = false;
      } else {
        constName.append(c);
        lastCharLowerCase = false;
      }
    }
    return constName.toString();
  }

  /**
   * Only the exact lower-case strings yes and true count; null and any other value, such as TRUE,
   * give false.
   */
  public static boolean booleanValue(String s)
  {
    return "yes".equals(s) || "true".equals(s);
  }

}
