package com.melvitro.dto.xml;

import com.melvitro.cldto.base.SpiritDto;
import com.melvitro.cldto.base.xml.Dto2Xml;
import com.melvitro.cldto.base.xml.Dto2XmlBaseSpecializer;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;

import org.w3c.dom.Element;

/**
 * A special conversion specialision for PixDto
 * This converter specialisation adds a "localPix" attribute to the <PixDto> 
 * xml element. The "localPix" attribute specifies if the Pix is 
 * "mine" and therefore has a local patient summary document, or not.
 */

public class Dto2XmlPixSpecializer implements Dto2XmlBaseSpecializer {
	
	private String _localWorkingDom = null;
	
	
	public Dto2XmlPixSpecializer(String locWorkDom) {
		_localWorkingDom = locWorkDom;
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	//
	//  methods to implement the Dto2XmlBaseSpecializer interface ...
	//
	///////////////////////////////////////////////////////////////////////////

	
	/**
	 * add all children of the Pix DTO to the current element
	 * @param pix DTO
	 * @param parent current DOM element
	 * @param loopId id of the current conversion step, used in log output
	 * @param primConverter calling Dto2Xml converter instance
	 */
	public void processDtoChilds(SpiritDto pix, Element parent, String loopId, 
			Dto2Xml primConverter) throws Exception {
		
		// pix must be a PixDto; any other SpiritDto makes the cast below throw ClassCastException
		// before anything is written.
		primConverter.log("Dto2XmlPixSpecializer.processDtoChilds: (specialized for PIX): [" + loopId + "] ### START ### ");
						
		//
		//  get the domain Dto ...
		//

		IdentityDomainDto dom = ((PixDto)pix).getIdentityDom();
		// Without an identity domain nothing is appended under parent; the gap shows only in the
		// log.
		if (dom == null) {
			primConverter.log("Dto2XmlPixSpecializer.processDtoChilds: (specialized for PIX): [" + loopId + "]" +
					"  No IdentityDomainDto found in this PixDto");
		} else {

			//
			//  create child DOM element ...
			//

			final String dtoName = Dto2Xml.getDtoName(dom);
			primConverter.log("Dto2XmlPixSpecializer.processDtoChilds: (specialized for PIX): [" + loopId + "] " +
					" creating ChildElement for " + dtoName);
			
			// The child element is created first so that processDto fills it in and the domain
			// lands nested under the Pix element.
			Element child_El = primConverter.createChildElementForChildDto(parent, dom);

			//
			//  call primary processDto() to convert child ...
			//

			primConverter.log("Dto2XmlPixSpecializer.processDtoChilds: (specialized for PIX): [" + loopId + "] " +
					" calling primConverter.processDto for " + dtoName);
					
			// The domain is the only child, so its step id is always the parent id plus "-0", e.g.
			// "3" becomes "3-0".
			primConverter.processDto(dom, child_El, loopId + "-" + "0");
		}
		
		primConverter.log("Dto2XmlPixSpecializer.processDtoChilds: (specialized for PIX): [" + loopId + "] ### END ### ");
	}



	/**
	 * Adds an attribute to the "Pix" XML element
	 * 
	 * @param el_child - child Dom element for this dto
	 * @param pix      - dto, for which this child Dom need to be created
	 * @param primConverter - calling Dto2Xml converter instance
	 */
	public void createChildElementForChildDto(Element el_child, SpiritDto pix, 
			Dto2Xml primConverter) {
	
		primConverter.log("Dto2XmlPixSpecializer.createChildElementForChildDto: locWorkDom= " + _localWorkingDom);

		// With no local working domain set, the localPix attribute is left out entirely rather
		// than written as "false".
		if (_localWorkingDom != null) {
			IdentityDomainDto dom = ((PixDto)pix).getIdentityDom();
			// A missing domain gives a null id, which never equals the local domain, so such a Pix
			// is marked "false".
			String domId = (dom != null) ? dom.getAuthUniversalID() : null;

			primConverter.log("Dto2XmlPixSpecializer.createChildElementForChildDto: pixDom= " + domId);

			// equals is called on the non-null local domain, so a null domId is fine; the match is
			// exact and case-sensitive.
			if (_localWorkingDom.equals(domId)) {
				primConverter.log("Dto2XmlPixSpecializer.createChildElementForChildDto: (specialized for PIX): -> localPix");
				primConverter.addAttribute(el_child, "localPix", "true");
			} else {
				primConverter.log("Dto2XmlPixSpecializer.createChildElementForChildDto: (specialized for PIX): -> no localPix");
				primConverter.addAttribute(el_child, "localPix", "false");
			}
		}
	}


	///////////////////////////////////////////////////////////////////////////
	//
	//  additonal methods to set the Dto2XmlPixSpecializer attributes ...
	//
	///////////////////////////////////////////////////////////////////////////

	
	/**
	 * @param localWorkingDom the localWorkingDom to set
	 */
	public void setLocalWorkingDom(String localWorkingDom) {
		_localWorkingDom = localWorkingDom;
	}
	
	
	
	/**
	 * @return the localWorkingDom
	 */
	public String getLocalWorkingDom() {
		return _localWorkingDom;
	}

}
