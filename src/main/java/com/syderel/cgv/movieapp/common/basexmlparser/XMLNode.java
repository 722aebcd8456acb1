/*
 * Tree node with a parent link and ordered children, used as the base for element and text nodes;
 * the root built by the parser is a plain node with no parent. generateXML writes the XML
 * declaration only at a parentless node and then joins the output of its children in order.
 * queryNode and queryNodes walk slash-separated paths of tag names, where "*" matches any element
 * and an empty last segment (a trailing slash) selects text nodes.
 */
package com.syderel.cgv.movieapp.common.basexmlparser;

import java.util.ArrayList;
import java.util.List;

public class XMLNode
{
    public XMLNode parent;
    public List<XMLNode> children = new ArrayList<XMLNode>();

    public XMLNode()
    {

    }

    public XMLNode(XMLNode parent)
    {
        this.parent = parent;
    }

    public String generateXML()
    {
        StringBuilder ret = new StringBuilder();

        // if there is no parent
        // it should be root
        if (null == this.parent)
        {
            ret.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        }

        for (XMLNode child: children)
        {
            ret.append(child.generateXML());
        }

        return ret.toString();
    }

    public XMLNode queryNode(String nodePath)
    {
        String[] path;
        if (nodePath.endsWith("/"))
        {
            // a trailing slash selects a leaf node
            path = (nodePath + " ").split("/");
            // String.split drops trailing empty strings, so a space is appended first and then
            // cleared; for example "a/b/" becomes [a, b, " "] and then [a, b, ""], which marks a
            // text-node lookup.
            path[path.length - 1] = "";
        }
        else
        {
            path = nodePath.split("/");
        }

        return queryNode(path, 0, path.length - 1);
    }

    public List<XMLNode> queryNodes(String nodePath)
    {
        String[] path;
        if (nodePath.endsWith("/"))
        {
            // a trailing slash selects leaf nodes
            path = (nodePath + " ").split("/");
            path[path.length - 1] = "";
        }
        else
        {
            path = nodePath.split("/");
        }

        // Every segment but the last is resolved to one node, taking the first match at each
        // level, and then all matching children of that node are collected; a one-segment path
        // collects from this node itself.
        XMLNode parent = (path.length > 1) ? queryNode(path, 0, path.length - 2) : this;

        if (null == parent)
            return null;

        List<XMLNode> ret = new ArrayList<XMLNode>();
        String lastPath = path[path.length - 1];
        if (lastPath.length() == 0)
        {
            for (XMLNode child: parent.children)
            {
                if (child instanceof XMLLeafNode)
                    ret.add(child);
            }
        }
        else
        {
            // only element nodes are matched here
            for (XMLNode child: parent.children)
            {
                if (!(child instanceof XMLInternalNode))
                    continue;

                if (lastPath.equals(((XMLInternalNode)child).key) || lastPath.equals("*"))
                    ret.add(child);
            }
        }

        return ret;
    }

    private XMLNode queryNode(String[] path, int depth, int lastIndex)
    {
        String key = path[depth];
        // An empty segment returns the first text child, or falls through to null if there is
        // none.
        if (key.length() == 0)
        {
            // no key specified
            // return the first leaf node
            for (XMLNode child: this.children)
            {
                if (child instanceof XMLLeafNode)
                    return child;
            }
        }
        else
        {
            for (XMLNode child: this.children)
            {
                if (!(child instanceof XMLInternalNode))
                    continue;

                // Only the first matching child at each level is followed; if its subtree lacks
                // the rest of the path, null is returned without trying later siblings.
                if (key.equals(((XMLInternalNode)child).key) || key.equals("*"))
                {
                    if (depth == lastIndex)
                        return child;
                    else
                        return child.queryNode(path, depth + 1, lastIndex);
                }
            }
        }

        return null;
    }
}
