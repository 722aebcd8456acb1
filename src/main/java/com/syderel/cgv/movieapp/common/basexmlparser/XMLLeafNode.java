package com.syderel.cgv.movieapp.common.basexmlparser;

public class XMLLeafNode extends XMLNode
{
    /**
     * A StringBuilder lets XMLParser append text that arrives split across several characters()
     * calls.
     */
    public StringBuilder value;

    public XMLLeafNode(XMLNode node, String value)
    {
        super(node);
        this.value = new StringBuilder(value);
    }

    /**
     * Generate source XML with all the children
     *
     * @return source XML
     */
    @Override
    public String generateXML()
    {
        return this.value.toString();
    }
}
