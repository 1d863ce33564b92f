package com.melvitro.cldto.base.xml;

import com.melvitro.cldto.base.SpiritDto;

import org.w3c.dom.Element;

/**
 * A special conversion for one DTO type, registered in {@link Dto2Xml} under the DTO's name.
 */
public interface Dto2XmlBaseSpecializer {

    /**
     * Adds the children of the DTO to its element, in place of the default child step.
     */
    void processDtoChilds(SpiritDto dto, Element parent, String loopId, Dto2Xml primConverter) throws Exception;

    /**
     * Runs on each element created for a DTO of this type.
     */
    void createChildElementForChildDto(Element el_child, SpiritDto dto, Dto2Xml primConverter);
}
