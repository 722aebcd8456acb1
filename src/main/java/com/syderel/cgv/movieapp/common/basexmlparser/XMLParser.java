package com.syderel.cgv.movieapp.common.basexmlparser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The handler keeps per-parse state in rootNode and currentNode, so one instance must not parse
 * two documents at the same time.
 */
public class XMLParser extends DefaultHandler
{
    private XMLNode rootNode;
    private XMLNode currentNode;

    public XMLParser()
    {

    }

    /**
     * Parse XML string into navigable XMLNode
     *
     * @param xmlString Input XML string
     *
     * @return Navigable XMLNode
     */
    public XMLNode parse(String xmlString) throws SAXException, ParserConfigurationException, IOException
    {
        // create stream
        ByteArrayInputStream starStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));

        // parse
        return this.parse(starStream);
    }

    /**
     * Parse XML input stream into navigable XMLNode
     *
     * @param inputStream input stream
     *
     * @return Navigable XMLNode
     */
    public XMLNode parse(InputStream inputStream) throws SAXException, ParserConfigurationException, IOException
    {
        // The root is a plain XMLNode with no parent, so generateXML on the result emits the
        // declaration before the first element.
        this.rootNode = this.currentNode = new XMLNode();

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser saxParser = factory.newSAXParser();

        XMLReader xmlReader = saxParser.getXMLReader();
        xmlReader.setContentHandler(this);
        xmlReader.setEntityResolver(this);
        xmlReader.parse(new InputSource(inputStream));

        // return parsed Navigable XMLNode
        return this.rootNode;
    }

    /**
     * External entities are never loaded; they resolve to empty content.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
    {
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // creating new XMLInternalNode
        Map<String, String>  curAttr = new HashMap<String, String>();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            // Attributes are keyed by local name (or qualified name when the local name is empty),
            // so two attributes with the same key keep only the later value.
            String attrName = attributes.getLocalName(i);
            if (attrName == null || attrName.equals(""))
            {
                attrName = attributes.getQName(i);
            }
            curAttr.put(attrName, attributes.getValue(i));
        }

        // Without namespace processing the local name can be empty, so the qualified name is used
        // instead.
        String name = localName.equals("") ? qName : localName;
        XMLInternalNode node = new XMLInternalNode(this.currentNode, name, curAttr);
        this.currentNode.children.add(node);
        this.currentNode = node;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // Moving back to the parent relies on the reader delivering balanced start and end events.
        this.currentNode = this.currentNode.parent;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        String value = new String(ch, start, length);
        // SAX may split one text run across several calls; appending to a trailing leaf keeps it
        // as a single node. Whitespace between elements also becomes leaf nodes.
        if (this.currentNode.children.size() != 0)
        {
            XMLNode child = this.currentNode.children.get(this.currentNode.children.size() - 1);
            if (child instanceof XMLLeafNode)
            {
                // if last child is XMLLeafNode,
                // add value to last child
                ((XMLLeafNode)child).value.append(value);
            }
            else
            {
                // if last child is not XMLLeafNode
                // create and add to node's children
                this.currentNode.children.add(new XMLLeafNode(this.currentNode, value));
            }
        }
        else
        {
            // if there is no children
            // create and add to node's children
            this.currentNode.children.add(new XMLLeafNode(this.currentNode, value));
        }
    }
}
