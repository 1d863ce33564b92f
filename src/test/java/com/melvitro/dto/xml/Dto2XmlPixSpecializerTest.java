/*
 * Checks how Dto2Xml renders a PixPatientDto graph once a Dto2XmlPixSpecializer is registered for
 * the PixDto tag. The helper pix builds each PixDto inside its own identity domain. convert builds
 * a patient holding two such pix, converts it to a string and parses that back into a DOM root,
 * and each test reads tags and attributes from that root. The local domain handed to the
 * specializer decides which pix, if any, gets marked.
 */
package com.melvitro.dto.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.melvitro.cldto.base.xml.Dto2Xml;
import com.melvitro.cldtopix.shared.DtoInfoFacPIX;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** XML conversion with the PIX specializer (J12). */
class Dto2XmlPixSpecializerTest {

    /**
     * Registers the new PixDto in a fresh identity domain whose Pk is derived from the universal
     * id, so "1.2.3" gives Pk "D-1.2.3" and each pix gets a domain of its own.
     */
    private static PixDto pix(String patientId, String authUniversalId) {
        IdentityDomainDto domain = new IdentityDomainDto();
        domain.setPk("D-" + authUniversalId);
        domain.setAuthUniversalID(authUniversalId);
        PixDto pix = new PixDto();
        pix.setPatientID(patientId);
        domain.addPix(pix);
        return pix;
    }

    private static Element convert(String localDomain) throws Exception {
        // The returned instance is discarded; it is fetched before any converter is built.
        DtoInfoFacPIX.getInstance();
        PixPatientDto patient = new PixPatientDto();
        patient.setFamilyName("Muster");
        patient.addPix(pix("4711", "1.2.3"));
        patient.addPix(pix("0815", "9.9.9"));
        Dto2Xml converter = new Dto2Xml();
        // With localDomain "1.2.3" only pix 4711 lies in the matching domain, so it is the one the
        // test expects to be marked.
        converter.registerSpecializer("PixDto", new Dto2XmlPixSpecializer(localDomain));
        String xml = converter.convert(patient);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    @Test
    void marksThePixOfTheLocalDomainAndNestsItsDomain() throws Exception {
        Element root = convert("1.2.3");
        assertEquals("PixPatientDto", root.getTagName());
        assertEquals("Muster", root.getAttribute("FamilyName"));
        // Pk is never set on the patient, so no Pk attribute is expected on the root.
        assertFalse(root.hasAttribute("Pk"));
        NodeList pixes = root.getElementsByTagName("PixDto");
        assertEquals(2, pixes.getLength());
        // Item order follows the addPix calls, so item 0 is pix 4711 in domain 1.2.3 and item 1 is
        // pix 0815 in domain 9.9.9.
        Element local = (Element) pixes.item(0);
        assertEquals("4711", local.getAttribute("PatientID"));
        assertEquals("true", local.getAttribute("localPix"));
        assertEquals("false", ((Element) pixes.item(1)).getAttribute("localPix"));
        NodeList domains = local.getElementsByTagName("IdentityDomainDto");
        assertEquals(1, domains.getLength());
        assertEquals("1.2.3", ((Element) domains.item(0)).getAttribute("AuthUniversalID"));
        // the domain's pix list leads back to the PixDto on the path
        assertEquals(0, ((Element) domains.item(0)).getElementsByTagName("PixDto").getLength());
    }

    @Test
    void withoutALocalDomainThereIsNoLocalPixAttribute() throws Exception {
        Element pix = (Element) convert(null).getElementsByTagName("PixDto").item(0);
        // With a null local domain the attribute is left out altogether rather than written as
        // "false", yet the identity domain is still nested under the pix.
        assertFalse(pix.hasAttribute("localPix"));
        assertEquals(1, pix.getElementsByTagName("IdentityDomainDto").getLength());
    }
}
