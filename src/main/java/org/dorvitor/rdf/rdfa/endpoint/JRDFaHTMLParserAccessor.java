/*
 * Converts an HTML document given as the operand into RDF triples and returns them as Turtle text.
 * The operand is read as a byte stream and fed to an RDFa parser, whose triples go to a Turtle
 * serializer that writes UTF-8 characters into an in-memory buffer. Optional version and base
 * arguments set the RDFa version and the base URI for resolving relative references.
 */
package org.dorvitor.rdf.rdfa.endpoint;

import java.io.ByteArrayOutputStream;

import org.dorvitor.layer0.nkf.INKFRequestContext;
import org.dorvitor.layer0.representation.ByteArrayRepresentation;
import org.dorvitor.layer0.representation.IReadableBinaryStreamRepresentation;
import org.dorvitor.module.standard.endpoint.StandardAccessorImpl;
import org.dorvitor.rdf.jena.rep.JenaModelRepresentation;
import org.semarglproject.rdf.TurtleSerializer;
import org.semarglproject.rdf.rdfa.RdfaParser;
import org.semarglproject.sink.CharOutputSink;
import org.semarglproject.source.StreamProcessor;
import org.semarglproject.vocab.RDFa;

public class JRDFaHTMLParserAccessor extends StandardAccessorImpl
    {

    public JRDFaHTMLParserAccessor()
        {
        this.declareThreadSafe();
        this.declareSourceRepresentation(JenaModelRepresentation.class);
        }

  public void onSource(INKFRequestContext aContext) throws Exception
  {
    IReadableBinaryStreamRepresentation rbs = aContext.source("arg:operand", IReadableBinaryStreamRepresentation.class);

    CharOutputSink charOutputSink = new CharOutputSink("UTF-8");  
    // The parser emits triples straight into the serializer, which writes them to the character
    // sink, so nothing runs until process is called.
    StreamProcessor streamProcessor = new StreamProcessor(RdfaParser.connect(TurtleSerializer.connect(charOutputSink)));    

    streamProcessor.setProperty(RdfaParser.ENABLE_VOCAB_EXPANSION, true);
    
    // RDFa version code: 1 for RDFa 1.0, 2 for RDFa 1.1
    short version = RDFa.VERSION_10;
    // With no version argument the default is 1.0; any value other than exactly "1.0" or "1.1"
    // fails the whole request.
    if (aContext.getThisRequest().argumentExists("version"))
    {
      String v = aContext.source("arg:version", String.class);
      if (v.equals("1.0")) {
        version = RDFa.VERSION_10;
      } else if (v.equals("1.1")) {
        version = RDFa.VERSION_11;
      } else {
        throw new Exception("Unsupported version - must be an identifer of either 1.0 or 1.1");
      }
    }
    streamProcessor.setProperty(RdfaParser.RDFA_VERSION_PROPERTY, version);
    
    String base;
    if (aContext.getThisRequest().argumentExists("base"))
    {
      base = aContext.getThisRequest().getArgumentValue("base");
    }
    else
    {
      String opd = aContext.getThisRequest().getArgumentValue("operand");
      // A prefix check on "http" also accepts https identifiers; other operand identifiers get the
      // placeholder base.
      if (opd.startsWith("http"))
      {
        base = opd;
      }
      else
      {
        base = "http://base-not-defined/";
      }
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The sink must be connected to the buffer before processing starts, because the serializer
    // writes output while the input is parsed.
    charOutputSink.connect(baos);
    streamProcessor.process(rbs.getInputStream(),base);
    // All of the Turtle output is held in memory and returned in one response.
    aContext.createResponseFrom(new ByteArrayRepresentation(baos.toByteArray())).setMimeType("text/turtle");
  }
}
