/*
 * Supplies fixed release metadata for the application: every getter declared here overrides a
 * ReleaseInfo method and returns a private static constant, so all instances report the same
 * values. A main entry point hands the class to JReleaseInfoViewer to display them.
 */
package miveno;

import com.spirit.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {

    
	  
    /**
     * Stored as milliseconds since the epoch, the form the java.util.Date long constructor takes.
     */
    private static Date buildDate = new Date(1603192415816l);
    
    @Override
    public Date getBuildDate() {
        return buildDate;
    }


    private static String project="MiveNo";
    
    @Override
    public String getProject() {
        return project;
    }

   
    private static String buildTimeStamp="20201020-1313";
    
    @Override
    public String getBuildTimeStamp() {
        return buildTimeStamp;
    }


   
    private static String copyright="Acme Health GmbH.";
    
    @Override
    public String getCopyright() {
        return copyright;
    }


   
    private static String mail="office@acme-health.example";
    
    @Override
    public String getMail() {
        return mail;
    }


    private static String version="TS-3.2.0";
    
    @Override
    public String getVersion() {
        return version;
    }


   
    private static String buildRevision="0";
    
    @Override
    public String getBuildRevision() {
        return buildRevision;
    }


   
    private static String company="Acme Health GmbH.";
    
    @Override
    public String getCompany() {
        return company;
    }


    
    private static String buildHost="jenkins 10.10.8.68";
    
    @Override
    public String getBuildHost() {
        return buildHost;
    }


    private static String buildNumber="1141";
    
    @Override
    public String getBuildNumber() {
        return buildNumber;
    }


 
    private static String home="http://www.acme-health.example";
    
    @Override
    public String getHome() {
        return home;
    }


    public static void main(String[] args) throws Exception {
		// The length check runs first, so args[0] is never read on an empty array; only a first
		// argument exactly equal to "-t" selects the text path, and any further arguments are
		// ignored.
		if (args.length==0 || !args[0].equals("-t")) {
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showInfo();
		} else {
			// Reached only with "-t", which switches output from showInfo to showText.
			JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
			view.showText();
		}
	}
}
