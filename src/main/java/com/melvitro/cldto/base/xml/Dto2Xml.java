package com.melvitro.cldto.base.xml;

import com.melvitro.cldto.base.SpiritDto;
import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.cldto.base.shared.DtoGroupInfoFac;
import com.melvitro.cldto.base.shared.DtoInfo;
import com.melvitro.cldto.base.shared.DtoInfoFac;

import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts a DTO graph into XML: one element per DTO, named after the DTO, with each non-null
 * column value as an attribute named after its field, and the child lists as child elements.
 * Parent links are not followed, and a DTO already on the current path is not converted again.
 * The names come from the DtoInfo of the DTO's group, which must be registered in DtoGroupInfoFac.
 */
public class Dto2Xml {

    private static final Logger logger = Logger.getLogger(Dto2Xml.class.getName());

    private final Map<String, Dto2XmlBaseSpecializer> specializers = new HashMap<>();
    private final Set<SpiritDto> path = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The specializer converts every DTO of that name. */
    public void registerSpecializer(String dtoName, Dto2XmlBaseSpecializer specializer) {
        specializers.put(dtoName, specializer);
    }

    public void log(String message) {
        logger.fine(message);
    }

    public static String getDtoName(SpiritDto dto) {
        return getDtoInfo(dto).getDtoName();
    }

    private static DtoInfo getDtoInfo(SpiritDto dto) {
        DtoInfoFac fac = DtoGroupInfoFac.getDtoInfoFac(dto.getDtoGroupIndex());
        if (fac == null) {
            throw new IllegalStateException("No DtoInfoFac registered for DTO group " + dto.getDtoGroupIndex());
        }
        return fac.getDtoInfo(dto.getDtoDictIndex());
    }

    /** The DTO graph as an XML document. */
    public String convert(SpiritDto dto) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = newElement(doc, dto);
        doc.appendChild(root);
        processDto(dto, root, "0");
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /** A new element for the DTO, appended to parent. */
    public Element createChildElementForChildDto(Element parent, SpiritDto dto) {
        Element child = newElement(parent.getOwnerDocument(), dto);
        parent.appendChild(child);
        return child;
    }

    private Element newElement(Document doc, SpiritDto dto) {
        String dtoName = getDtoName(dto);
        Element element = doc.createElement(dtoName);
        Dto2XmlBaseSpecializer specializer = specializers.get(dtoName);
        if (specializer != null) {
            specializer.createChildElementForChildDto(element, dto, this);
        }
        return element;
    }

    /**
     * Writes the DTO's values into its element, then its children.
     *
     * @param loopId id of this conversion step: "0" for the root, then the parent's id, "-" and the
     *               child's position
     */
    public void processDto(SpiritDto dto, Element element, String loopId) throws Exception {
        if (!path.add(dto)) {
            log("Dto2Xml.processDto: [" + loopId + "] " + getDtoName(dto) + " is already on the path");
            return;
        }
        try {
            DtoInfo info = getDtoInfo(dto);
            DTOFieldDef[] fields = info.getFields();
            for (int i = 0; i < info.getColumnFieldCount(); i++) {
                Object value = dto.getValues()[fields[i].getIndex()];
                if (value != null) {
                    addAttribute(element, fields[i].getName(), String.valueOf(value));
                }
            }
            Dto2XmlBaseSpecializer specializer = specializers.get(info.getDtoName());
            if (specializer != null) {
                specializer.processDtoChilds(dto, element, loopId, this);
                return;
            }
            int position = 0;
            for (int slot = 0; slot < dto.getChildEndIndex(); slot++) {
                List<?> childs = (List<?>) dto.getChildsParents()[slot];
                for (int i = 0; childs != null && i < childs.size(); i++) {
                    SpiritDto child = (SpiritDto) childs.get(i);
                    if (!path.contains(child)) {
                        processDto(child, createChildElementForChildDto(element, child), loopId + "-" + position++);
                    }
                }
            }
        } finally {
            path.remove(dto);
        }
    }

    public void addAttribute(Element element, String name, String value) {
        element.setAttribute(name, value);
    }
}
