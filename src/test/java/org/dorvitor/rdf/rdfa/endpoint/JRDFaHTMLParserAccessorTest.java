/*
 * Runs the accessor through Kernel.run on the classpath resource page.html and checks the Turtle
 * text it produces for each version and base argument.
 */
package org.dorvitor.rdf.rdfa.endpoint;

import static org.junit.Assert.*;

import org.dorvitor.layer0.nkf.Kernel;
import org.junit.Test;

public class JRDFaHTMLParserAccessorTest {
  /**
   * If page.html is not on the classpath, getResource gives null, so the operand becomes the text
   * null, which new URL rejects.
   */
  final String page = "operand=" + getClass().getResource("/page.html");

  static String turtle(Kernel kernel) throws Exception {
    return new String(kernel.response.bytes, "UTF-8");
  }

  @Test
  public void version11ExpandsVocabularyAgainstBase() throws Exception {
    Kernel kernel = Kernel.run(page, "version=1.1", "base=http://example.org/doc");
    assertEquals("text/turtle", kernel.mimeType);
    String turtle = turtle(kernel);
    // (?s) lets .* match newlines, so the subject and predicate may sit on separate lines.
    assertTrue(turtle, turtle.matches("(?s).*<http://example.org/doc#me> .*<http://schema.org/name> \"Ann\".*"));
  }

  @Test
  public void defaultsToVersion10AndPlaceholderBase() throws Exception {
    String turtle = turtle(Kernel.run(page));
    assertTrue(turtle, turtle.matches("(?s).*<http://base-not-defined/#me> .*<http://purl.org/dc/terms/title> \"Notes\".*"));
    assertFalse(turtle, turtle.contains("schema.org/name"));
  }

  @Test
  public void unsupportedVersionFails() {
    Exception e = assertThrows(Exception.class, () -> Kernel.run(page, "version=2.0"));
    assertTrue(e.getMessage().startsWith("Unsupported version"));
  }
}
