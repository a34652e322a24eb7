<?xml version="1.0" encoding="UTF-8"?>
<!-- The barcode payload of one certificate: person PersonIndex, its TaxSalary or TaxAnnuity number
     TaxIndex (both 1-based). TaxSalaryReduced leaves out the address, the expenses and the remarks. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:sd="http://www.telvaro.ch/lohnstandard/SalaryDeclaration"
	xmlns="http://www.telvaro.ch/lohnstandard/SalaryDeclarationTxAB"
	exclude-result-prefixes="sd">
	<xsl:output method="xml" encoding="UTF-8" omit-xml-declaration="yes"/>

	<xsl:param name="PersonIndex"/>
	<xsl:param name="TaxIndex"/>
	<xsl:param name="BarcodeType"/>
	<xsl:param name="SID"/>
	<xsl:param name="SysV"/>
	<xsl:param name="verbose"/>

	<xsl:variable name="person" select="(//sd:Person)[number(string($PersonIndex))]"/>
	<xsl:variable name="full" select="$BarcodeType != 'TaxSalaryReduced'"/>

	<xsl:template match="/">
		<xsl:variable name="taxes" select="$person/sd:TaxSalaries/*[local-name() = 'TaxAnnuity' and $BarcodeType = 'TaxAnnuity' or local-name() = 'TaxSalary' and $BarcodeType != 'TaxAnnuity']"/>
		<xsl:variable name="tax" select="$taxes[number(string($TaxIndex))]"/>
		<xsl:variable name="p" select="$person/sd:Particulars"/>
		<TaxAccountingBarcode type="{$BarcodeType}" SID="{$SID}" SysV="{$SysV}">
			<Lastname><xsl:value-of select="$p/sd:Lastname"/></Lastname>
			<Firstname><xsl:value-of select="$p/sd:Firstname"/></Firstname>
			<SocialInsuranceIdentification><xsl:value-of select="$p/sd:SocialInsuranceIdentification"/></SocialInsuranceIdentification>
			<DateOfBirth><xsl:value-of select="$p/sd:DateOfBirth"/></DateOfBirth>
			<xsl:if test="$full">
				<ZipCode><xsl:value-of select="$p/sd:Address/sd:ZipCode"/></ZipCode>
				<City><xsl:value-of select="$p/sd:Address/sd:City"/></City>
			</xsl:if>
			<From><xsl:value-of select="$tax/sd:Period/sd:from"/></From>
			<Until><xsl:value-of select="$tax/sd:Period/sd:until"/></Until>
			<Income><xsl:value-of select="$tax/sd:Income"/></Income>
			<xsl:for-each select="$tax/sd:FringeBenefits | $tax/sd:GrossIncome | $tax/sd:Contributions | $tax/sd:NetIncome">
				<xsl:element name="{local-name()}"><xsl:value-of select="."/></xsl:element>
			</xsl:for-each>
			<xsl:if test="$full">
				<xsl:for-each select="$tax/sd:ChargesExpenses | $tax/sd:Remarks/sd:StandardRemark | $tax/sd:Remarks/sd:Remark">
					<xsl:element name="{local-name()}"><xsl:value-of select="."/></xsl:element>
				</xsl:for-each>
			</xsl:if>
		</TaxAccountingBarcode>
	</xsl:template>
</xsl:stylesheet>
