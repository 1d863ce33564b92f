/*
 * Holds the indices 0 to 6 that name the seven PIX DTO kinds, the count that sizes arrays indexed
 * by them, and a build version number.
 */
package com.melvitro.cldtopix.shared;

public interface DtoDictPIX {
      public static final int DtoBuildVersion = 634;
              
      public static final short PixPatientDto = 0;
	  public static final short PixDto = 1;
	  public static final short IdentityDomainDto = 2;
	  public static final short PotentialDuplicateDto = 3;
	  public static final short DeclaredDifferentDto = 4;
	  public static final short DeclaredSameDto = 5;
	  public static final short PV1Dto = 6;
	  
	  public static final int DtosSize = 7;
}
