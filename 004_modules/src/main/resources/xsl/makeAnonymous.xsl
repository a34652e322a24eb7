<?xml version="1.0" encoding="UTF-8"?>
<!-- A copy of the declaration in which every value that identifies a person is replaced by a
     neutral value that still validates; amounts, periods and everything else are kept. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:sd="http://www.telvaro.ch/lohnstandard/SalaryDeclaration"
	xmlns:wsse="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd">

	<xsl:template match="@*|node()">
		<xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
	</xsl:template>

	<xsl:template match="sd:Particulars/sd:Lastname">
		<xsl:copy>Anonym</xsl:copy>
	</xsl:template>

	<xsl:template match="sd:Particulars/sd:Firstname">
		<xsl:copy>Person <xsl:value-of select="count(../../preceding-sibling::sd:Person) + 1"/></xsl:copy>
	</xsl:template>

	<xsl:template match="sd:Particulars/sd:SocialInsuranceIdentification">
		<xsl:copy>756.0000.0000.00</xsl:copy>
	</xsl:template>

	<xsl:template match="sd:Particulars/sd:DateOfBirth">
		<xsl:copy>1900-01-01</xsl:copy>
	</xsl:template>

	<xsl:template match="sd:Particulars/sd:Address/sd:Street">
		<xsl:copy>Strasse</xsl:copy>
	</xsl:template>

	<!-- the signer's certificate names a person too -->
	<xsl:template match="wsse:BinarySecurityToken">
		<xsl:copy><xsl:apply-templates select="@*"/></xsl:copy>
	</xsl:template>
</xsl:stylesheet>
