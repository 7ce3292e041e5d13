/*
 * Writes generated Java source to a file through a PrintWriter and tracks the nesting depth, so
 * each indented line starts at the current block level. startBlock and endBlock raise and lower
 * the shared indent level and must be paired. writeCode and the comment and javadoc helpers indent
 * at that level, while the package, import, header and class description writers print at column
 * zero. Callers must call close to flush the output to the file.
 */
package com.jalvinex.tools.dogen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.StringTokenizer;

/**
 * Java source code writer manages indentation.
 *
 */
public class CodeWriter
{
  private PrintWriter pw;
  private int indentLevel = 0;

  /**
   * Creates any missing parent directories before opening the file, and wraps an open failure in a
   * DOGeneratorException that names the file; an existing file is overwritten.
   */
  public CodeWriter(File codeFile) throws DOGeneratorException
  {
    FileWriter cfw = null;
    try {

       //Create the directory if necessary
       File codeFileDir = codeFile.getParentFile();
       codeFileDir.mkdirs();

       cfw = new FileWriter(codeFile);
    } catch (IOException e) {
      throw new DOGeneratorException("Error opening target file: " + codeFile,
                                     e);
    }
    pw = new PrintWriter(cfw);
  }

  public void close()
  {
    pw.close();
  }

  /**
   * Each indent level is four columns: two levels make one tab, and an odd level adds four spaces,
   * so level 3 prints one tab and then four spaces.
   */
  private void writeIndent()
  {
    int tabs = indentLevel / 2;
    while (tabs > 0) {
      pw.print('\t');
      tabs--;
    }
    if (indentLevel % 2 > 0) {
      pw.print("    ");
    }
  }

  public void startBlock()
  {
    writeIndent();
    pw.println("{");
    ++indentLevel;
  }

  public void startBlock(String keyword)
  {
    writeIndent();
    pw.println(keyword + " {");
    ++indentLevel;
  }

  /**
   * Lowers the level before indenting so the closing brace lines up with its opening line, then
   * adds a blank line after it.
   */
  public void endBlock()
  {
    --indentLevel;
    writeIndent();
    pw.println("}");
    pw.println();
  }

  public void startJavaDocComment()
  {
    writeIndent();
    pw.println("/**");
  }

  public void javaDocComment(String comment)
  {
    writeIndent();
    pw.println(" * " + comment);
  }

  public void endJavaDocComment()
  {
    writeIndent();
    pw.println(" */");
  }

  /**
   * Splits multi-line code on newlines and indents each piece; StringTokenizer returns no empty
   * tokens, so blank lines inside the code are dropped.
   */
  public void writeCode(String code)
  {
    StringTokenizer parts = new StringTokenizer(code, "\n");
    while (parts.hasMoreTokens()) {
      writeIndent();
      pw.println(parts.nextToken());
    }
  }

  public void writeCodeNoIndent(String code)
  {
    pw.println(code);
  }

  public void emptyLine()
  {
    pw.println();
  }

  public void writeCopyright(String sourceFileName)
  {
    pw.println("/*");
    pw.println(" * GENERATED FILE - DO NOT MODIFY!");
    pw.println(" *");
    pw.println(" * Generated from: " + sourceFileName);
    pw.println(" *");
    pw.println(" * SourceForge(r) Enterprise Edition");
    pw.println(" * Copyright 2007 Example Corp.  All rights reserved.");
    pw.println(" * http://www.vendor.example");
    pw.println(" */");
  }

  /**
   * Writes nothing at all when classDescription is null, even if a change history or since value
   * is given; otherwise it lists each release key in the sorted map's order, followed by its list
   * of change strings.
   */
  public void writeClassDescription(String classDescription, String since, SortedMap changeHistory)
  {
    if (classDescription != null) {
      pw.println("/**");
      pw.println(" * " + classDescription);

      if (changeHistory != null && changeHistory.size() != 0) {
          pw.println(" * <div><b>Change History</b></div>");

          for (Iterator releases = changeHistory.keySet().iterator(); releases.hasNext();) {
              String release = (String) releases.next();
              List changeList = (List) changeHistory.get(release);
              pw.println(" * <div><i>Release:</i> " + release + "</div>");

              pw.println(" * <ul>");

              for (Iterator iterator = changeList.iterator(); iterator.hasNext();) {
                  String change = (String) iterator.next();
                  pw.println(" * <li>" + change + "</li>");
              }

              pw.println(" * </ul>");
          }
      }

      if (since!=null) {
          pw.println(" * @since " + since);
      }

      pw.println(" */");
    }
  }

  public void writePackage(String packageName)
  {
    pw.println("package " + packageName + ";");
    pw.println();
  }

  public void writeImport(String className)
  {
    pw.println("import " + className + ";");
    pw.println();
  }

  public void writeImport(Class clazz)
  {
    writeImport(clazz.getName());
  }

  public void writeCommentLine(String s)
  {
    writeIndent();
    pw.println("// " + s);
  }

  /**
   * Puts an empty javadoc before the field; the value is inserted as given, so it must already be
   * a valid long literal.
   */
  public void writeSerialVersionUID(String serialVersionUID)
  {
    startJavaDocComment();
    endJavaDocComment();

    writeIndent();
    pw.println("private static final long serialVersionUID = " + serialVersionUID + ";");
  }
}
