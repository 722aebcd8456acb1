/*
 * Element node of the parsed tree. It holds a tag name and an attribute map, and renders itself as
 * an opening tag with its attributes, then its children's XML from the base class, then the
 * closing tag.
 */
package com.syderel.cgv.movieapp.common.basexmlparser;

import java.util.Map;

public class XMLInternalNode extends XMLNode
{
    public String key;
    public Map<String, String> attributes;

    public XMLInternalNode(XMLNode node, String key, Map<String, String> attributes)
    {
        super(node);
        this.key = key;
        this.attributes = attributes;
    }

    /**
     * Generate source XML with all the children
     *
     * @return source XML
     */
    @Override
    public String generateXML()
    {
        StringBuilder xmlBuffer = new StringBuilder();
        if (null != this.attributes)
        {
            for (String key: this.attributes.keySet())
            {
                xmlBuffer.append(String.format(" %s=\"%s\"", key, escapeAttribute(this.attributes.get(key))));
            }
        }

        return String.format("<%s%s>%s</%s>", this.key, xmlBuffer.toString(), super.generateXML(), this.key);
    }

    private static String escapeAttribute(String value)
    {
        if (null == value)
        {
            return null;
        }
        // Ampersands are replaced first so the entities added afterwards are not escaped twice;
        // for example a<"b becomes a&lt;&quot;b. Apostrophes and > are left unchanged.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
